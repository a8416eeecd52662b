/*
 * The home page's timer: the time left (while a session runs or is paused), the start/stop button
 * and, while a session runs or is paused, the pause/resume button.
 */
package unnamed;

import com.ixvenix.psyclock.R;

public final class SessionButtons {
    public static void sessionButtons(FlowStage modifier, boolean idle, boolean paused, float progress, String timeText,
            Action onPrimary, Action onSecondary, Composer composer, int changed) {
        composer.emitLayout(false, () -> {
            if (!timeText.isEmpty()) {
                composer.emitText(timeText);
            }
            button(composer, onPrimary, idle ? R.string.session_timer_start : R.string.session_timer_stop);
            if (!idle) {
                button(composer, onSecondary, paused ? R.string.session_timer_resume : R.string.session_timer_pause);
            }
        });
    }

    private static void button(Composer composer, Action onClick, int text) {
        composer.emitButton(onClick, true, () -> composer.emitText(StringResources.stringResource(text, composer)));
    }
}
