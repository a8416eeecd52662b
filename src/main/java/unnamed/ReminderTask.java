/*
 * Reports a finished timer: its length in whole minutes becomes the last finished length.
 */
package unnamed;

public final class ReminderTask implements Runnable {
    public static final LazyState lastFinishedMinutes = FlowFactory.create(0);
    public final int minutes;

    public ReminderTask(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public void run() {
        lastFinishedMinutes.setValue(minutes);
    }
}
