/*
 * Stands in for Play services' GoogleApi, the base of the API clients: listeners are registered
 * in process (no Play services here) and called on the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public class ApiClient {
    public final Context context;
    public final ApiSettings settings;

    public ApiClient(Context context, ApiSettings settings) {
        this.context = context.getApplicationContext();
        this.settings = settings;
    }

    public Looper getLooper() {
        return Looper.getMainLooper();
    }

    /** Runs the registration's register call at once; its unregister call undoes it. */
    public Object doRegisterEventListener(ListenerRegistration registration) {
        registration.register.builder.registerFunction.accept(this);
        return null;
    }

    public void doUnregisterEventListener(ListenerKey key, ListenerRegistration registration) {
        registration.unregister.builder.unregisterFunction.accept(this);
    }
}
