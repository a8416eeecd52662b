// Stands in for the Wearable capability client (a GoogleApi subclass) of Play services.
package unnamed;

import android.content.Context;

public final class CapabilityApiClient extends ApiClient {
    public CapabilityApiClient(Context context, ApiSettings settings, int kind) {
        super(context, settings);
    }
}
