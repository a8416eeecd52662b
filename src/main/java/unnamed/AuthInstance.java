/*
 * Concrete FirebaseAuth subclass that adds no behavior. It passes the app, two dependency
 * providers, two executors and a scheduled executor straight to the FirebaseAuth constructor.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AuthInstance extends FirebaseAuth {
    public AuthInstance(AuthApp authApp, DependencyProvider provider, DependencyProvider provider2, Executor executor, ScheduledExecutorService scheduledExecutorService, Executor executor2) {
        super(authApp, provider, provider2, executor, scheduledExecutorService, executor2);
    }
}
