/*
 * The session timer as a screen's actions hold it (CaseDispatchAction cases 0 to 2): the context
 * the timer store runs on.
 */
package unnamed;

import android.content.Context;

public final class Timer {
    public final Context context;

    public Timer(Context context) {
        this.context = context;
    }

    /** Ends the running session. */
    public void stop() {
        TimerStore.reset(context.getApplicationContext());
    }
}
