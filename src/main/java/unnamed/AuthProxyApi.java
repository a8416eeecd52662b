/*
 * Builds the shared Auth.PROXY_API descriptor once at class load from a new ClientFactoryImpl(7)
 * and a new CallbackList.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzbt;

public abstract class AuthProxyApi {
    public static final fj PROXY_API;

    static {
        CallbackList callbacks = new CallbackList();
        ClientFactoryImpl factory = new ClientFactoryImpl(7);
        PROXY_API = new fj("Auth.PROXY_API", factory, callbacks);
        new zzbt();
    }
}
