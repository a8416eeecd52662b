/*
 * Start-up work of the phone app, picked by kind. Kind 4 runs on the background executor once the
 * settings are loaded and reporting is initialized: it hands the loaded timer settings on to the
 * watch. Kinds 0 to 3 are the blocks AppDependencies launches in its scope (StartupWork).
 */
package unnamed;

public class StartupTask implements Runnable, Function2 {
    public final int kind;
    public final AppDependencies dependencies;

    public StartupTask(int kind) {
        this.kind = kind;
        this.dependencies = null;
    }

    public StartupTask(AppDependencies dependencies, Continuation completion, int kind) {
        this.kind = kind;
        this.dependencies = dependencies;
    }

    @Override
    public void run() {
        if (kind == 4 && ReportingHelper.initialized) {
            TimerSettings.syncWatch(ReportingHelper.appContext);
        }
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return StartupWork.run(dependencies, kind, (kotlin.coroutines.Continuation) completion);
    }
}
