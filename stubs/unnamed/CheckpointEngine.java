// Stands in for androidx.security.crypto.MasterKey.Builder under a fourth name (the session transfer's
// transcript save): open() sets the key scheme and close() builds the master key, handing on to
// SessionBuilder.
package unnamed;

import android.content.Context;

public final class CheckpointEngine {
    private final SessionBuilder builder;

    public CheckpointEngine(Context context) {
        this.builder = new SessionBuilder(context);
    }

    public void open() {
        builder.prepare();
    }

    public byte[] close() {
        return builder.complete();
    }
}
