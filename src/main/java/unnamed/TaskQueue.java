/*
 * Holds a task list, a running flag and a lock object. The constructor rejects a null executor and
 * does not store the callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class TaskQueue {

    public final ArrayList tasks;
    public boolean running;
    public final Object lock;

    public TaskQueue(Executor _executor, Callback _callback) {
        if (_executor == null) {
            throw new NullPointerException("executor");
        }
        this.lock = new Object();
        this.tasks = new ArrayList();
    }
}
