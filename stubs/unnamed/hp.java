// Stands in for okio's watchdog thread: takes expired timeouts from the queue and fires them,
// ending once the queue stayed empty for the idle time.
package unnamed;

public final class hp extends Thread {
    public hp(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            ip expired;
            ip.j.lock();
            try {
                try {
                    expired = BackupRestorer.takeNextTimeout();
                } catch (InterruptedException e) {
                    return;
                }
                if (expired == ip.i) {
                    ip.i = null;
                    return;
                }
            } finally {
                ip.j.unlock();
            }
            if (expired != null) {
                expired.timedOut();
            }
        }
    }
}
