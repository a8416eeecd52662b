/*
 * Holds a value under a lock and, whenever setValue gets a value different from the current one,
 * posts a task carrying the listeners to the dispatcher's executor. Subclasses supply getValue,
 * start and stop.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ObservableState {
   public final TaskDispatcher dispatcher;
   public final Context appContext;
   public final Object lock;
   public final LinkedHashSet listeners;
   public Object value;

    public ObservableState(Context context, TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // The application context is stored instead of the passed context, and getClass throws if
        // it is null.
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract Object getValue();

    public abstract void start();

    public abstract void stop();

    public final void setValue(Object newValue) {
        synchronized (this.lock) {
            Object current = this.value;
            // A null current value always counts as a change, so the first setValue stores and
            // notifies even when given null; a later equal value does nothing.
            if (current == null || !current.equals(newValue)) {
                this.value = newValue;
                // The listener set is turned into a list while the lock is held, and that list is
                // what the executor task receives.
                final List snapshot = CollectionJoiner.toList(this.listeners);
                ((TaskExecutor)this.dispatcher.executor).execute(new Iterator(13, snapshot, this));
            }

        }
    }
}
