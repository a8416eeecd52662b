/*
 * Connection outcome handlers bound to an ApiClient. reportDefaultError passes ConnectionResult.f
 * to client.zzc.a and returns true. onFailure calls zzf(16) when both enableLocalFallback and zzg
 * hold; otherwise it passes the result to zzc.a and then to onConnectionFailed.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectionCallbacks extends ConnectionBase {
    public final ApiClient client;

    public ConnectionCallbacks(ApiClient client, int clientId, Bundle extras) {
        super(client, clientId, extras);
        this.client = client;
    }

    @Override
    public final boolean reportDefaultError() {
        client.zzc.a(ConnectionResult.f);
        return true;
    }

    @Override
    public final void onFailure(ConnectionResult result) {
        ApiClient client = this.client;
        // zzg is evaluated only when enableLocalFallback returns true, because && short-circuits.
        if (client.enableLocalFallback() && client.zzg()) {
            client.zzf(16);
        } else {
            client.zzc.a(result);
            client.onConnectionFailed(result);
        }
    }
}
