/*
 * The start-up work picked by kind under the name the phone's MainActivity uses; the same as
 * StartupTask.
 */
package unnamed;

public final class Task extends StartupTask {
    public Task(int kind) {
        super(kind);
    }
}
