/*
 * Stores one command's dispatcher and start id, and builds a ConstraintsTracker from the
 * transcriber reached through the work timer's manager.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCmdHandler {
    public static final String TAG = Logger.tagFor("ConstraintsCmdHandler");
    public final CommandDispatcher commandDispatcher;
    public final int startId;
    public final ConstraintsTracker constraintsTracker;

    public ConstraintsCmdHandler(Context context, CommandDispatcher dispatcher, int startId, WorkTimer workTimer) {
        commandDispatcher = dispatcher;
        this.startId = startId;
        // The tracker is reached through workTimer.manager, so that manager must be non-null at
        // construction or a NullPointerException is thrown.
        SpeechTranscriber tracker = workTimer.manager.transcriber;
        constraintsTracker = new ConstraintsTracker(tracker);
    }

}
