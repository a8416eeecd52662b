// Stands in for androidx.security.crypto.MasterKey.Builder: prepare() is setKeyScheme(AES256_GCM)
// and complete() is build() (configure() and build() under the session store's names). Robolectric has no Android Keystore, so the key is the software master
// key that PreferenceStore keeps in app-private storage.
package unnamed;

import android.content.Context;

public final class SessionBuilder {
    private final Context context;

    public SessionBuilder(Context context) {
        this.context = context;
    }

    public SessionBuilder prepare() {
        return this;
    }

    public byte[] complete() {
        return PreferenceStore.masterKey(context);
    }

    /** setKeyScheme(AES256_GCM) under the session store's name. */
    public SessionBuilder configure() {
        return this;
    }

    /** build() under the session store's name: the master key. */
    public SessionDatabase build() {
        return new SessionDatabase(context);
    }
}
