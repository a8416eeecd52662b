/*
 * The home page's start/stop button. With no session running it starts one of the chosen length
 * (told to the watch when its alerts are on); a running or paused one is stopped, but while the
 * phone still records and time is left, the session dialog asks first.
 */
package unnamed;

import android.content.Context;

public final class PrimaryButtonAction implements Action {
    public final boolean watchAlertsActive;
    public final int secondsLeft;
    public final ju2 timerState;
    public final ju2 phoneRecording;
    public final Context context;
    public final ju2 sessionDialogResult;
    public final ju2 sessionDialogShown;
    public final ju2 durationState;

    public PrimaryButtonAction(boolean watchAlertsActive, int secondsLeft, ju2 timerState, ju2 phoneRecording, Context context, ju2 sessionDialogResult, ju2 sessionDialogShown, ju2 durationState) {
        this.watchAlertsActive = watchAlertsActive;
        this.secondsLeft = secondsLeft;
        this.timerState = timerState;
        this.phoneRecording = phoneRecording;
        this.context = context;
        this.sessionDialogResult = sessionDialogResult;
        this.sessionDialogShown = sessionDialogShown;
        this.durationState = durationState;
    }

    @Override
    public Object invoke() {
        TimerState timer = (TimerState) timerState.getValue();
        if (!timer.isRunning && !timer.isPaused) {
            SessionUiUtils.INSTANCE.startTimer(context, watchAlertsActive, durationState);
        } else if ((Boolean) phoneRecording.getValue() && secondsLeft > 0) {
            sessionDialogResult.setValue(null);
            sessionDialogShown.setValue(true);
        } else {
            SessionUiUtils.INSTANCE.stopTimer(context, watchAlertsActive);
        }
        return kotlin.Unit.INSTANCE;
    }
}
