/*
 * The home page's pause/resume button: a paused session resumes, a running one pauses; with the
 * watch's alerts on, the watch gets the same command.
 */
package unnamed;

import android.content.Context;

public final class SecondaryButtonAction implements Action {
    public final ju2 timerState;
    public final Context context;
    public final boolean watchAlertsActive;

    public SecondaryButtonAction(ju2 timerState, Context context, boolean watchAlertsActive) {
        this.timerState = timerState;
        this.context = context;
        this.watchAlertsActive = watchAlertsActive;
    }

    @Override
    public Object invoke() {
        Context appContext = context.getApplicationContext();
        boolean paused = ((TimerState) timerState.getValue()).isPaused;
        if (paused) {
            TimerStore.resume(appContext);
        } else {
            TimerStore.pause(appContext);
        }
        if (watchAlertsActive) {
            // BackgroundActionCoroutine 8 sends the watch "resume", 7 "pause".
            CoroutineLauncher.launch(EmptyContent.createScope(DefaultDispatchers.IO), null, null, new BackgroundActionCoroutine(paused ? 8 : 7, null, appContext), 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
