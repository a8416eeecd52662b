/*
 * Start-up work of the phone app, picked by kind. Kind 4 runs on the background executor once the
 * settings are loaded and reporting is initialized: it hands the loaded timer settings on to the
 * watch.
 */
package unnamed;

public class StartupTask implements Runnable {
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 && ReportingHelper.initialized) {
            TimerSettings.syncWatch(ReportingHelper.appContext);
        }
    }
}
