// Stands in for androidx.security.crypto.MasterKey: Robolectric has no Android Keystore, so the key
// is the software master key kept in app-private storage (the one the encrypted preferences use).
package unnamed;

import android.content.Context;

public class SessionDatabaseFactory {
    private final byte[] material;

    public SessionDatabaseFactory(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.material = PreferenceStore.masterKey(app);
    }

    /** The raw key bytes, for the encrypted file stand-in. */
    byte[] material() {
        return material.clone();
    }
}
