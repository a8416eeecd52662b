// Stands in for androidx.security.crypto.MasterKey.Builder: open() chooses the AES-256-GCM scheme,
// key() builds the master key (a software key here, see SessionDatabaseFactory).
package unnamed;

import android.content.Context;

public final class PrefsConfig {
    private final Context context;
    private boolean configured;

    public PrefsConfig(Context context) {
        this.context = context;
    }

    public void open() {
        configured = true;
    }

    public SessionDatabaseFactory key() {
        if (!configured) {
            throw new IllegalStateException("No key scheme chosen");
        }
        return new SessionDatabaseFactory(context);
    }
}
