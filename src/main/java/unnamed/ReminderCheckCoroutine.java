/*
 * Suspend block that performs one timer check per run, treating store as the previous count and
 * threshold as the new one. Nothing happens unless the timer state reports running. Otherwise it
 * first detects a drop across a limit derived from a minutes setting and, while flagB is false,
 * records a label, the timer's end time and an incremented counter. Then, if the new count is zero
 * or less and shownFlag is false, it either plays completion signals and resets the store, or
 * saves and publishes a fresh timer state. Last, store takes the new count.
 */
package unnamed;

import android.content.Context;

public final class ReminderCheckCoroutine extends SuspendLambda implements on1 {
    public final MutableState2 intervalSetting;
    public final MutableState2 labelSink;
    public final int threshold;
    public final BooleanFlag urlState;
    public final MutableState2 dismissFlag;
    public final MutableState2 titleState;
    public final MutableState2 shownFlag;
    public final BooleanFlag labelState;
    public final BooleanFlag messageState;
    public final ProgressCounter store;
    public final MutableState2 lastValue;
    public final MutableState2 flagB;
    public final Context context;
    public final LongCounter counterB;
    public final boolean enabled;
    public final MutableState2 flagA;
    public final LongCounter counterA;

    public ReminderCheckCoroutine(int threshold, boolean enabled, Context context, MutableState2 intervalSetting, MutableState2 lastValue, ProgressCounter store, MutableState2 flagA, MutableState2 flagB, BooleanFlag labelState,
            MutableState2 labelSink, LongCounter counterA, LongCounter counterB, MutableState2 shownFlag, MutableState2 dismissFlag, BooleanFlag messageState, BooleanFlag urlState, MutableState2 titleState, Continuation2 continuation) {
        // Arity 2 matches invoke taking a scope and a continuation.
        super(2, continuation);
        this.threshold = threshold;
        this.enabled = enabled;
        this.context = context;
        this.intervalSetting = intervalSetting;
        this.lastValue = lastValue;
        this.store = store;
        this.flagA = flagA;
        this.flagB = flagB;
        this.labelState = labelState;
        this.labelSink = labelSink;
        this.counterA = counterA;
        this.counterB = counterB;
        this.shownFlag = shownFlag;
        this.dismissFlag = dismissFlag;
        this.messageState = messageState;
        this.urlState = urlState;
        this.titleState = titleState;
    }

    /**
     * Builds a copy that shares every captured object and uses the given completion; value is not
     * used.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ReminderCheckCoroutine(
            this.threshold,
            this.enabled,
            this.context,
            this.intervalSetting,
            this.lastValue,
            this.store,
            this.flagA,
            this.flagB,
            this.labelState,
            this.labelSink,
            this.counterA,
            this.counterB,
            this.shownFlag,
            this.dismissFlag,
            this.messageState,
            this.urlState,
            this.titleState,
            completion
        );
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body at once on a fresh copy. The body has no suspension point, so it completes
        // before invoke returns, and its result is discarded.
        ReminderCheckCoroutine coroutine = (ReminderCheckCoroutine) this.create((CoroutineScope)p1, (Continuation2)p2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int thresholdSeconds;
        ProgressCounter store;
        int currentSeconds;
        boolean crossed;
        AppIcons.throwOnFailure(result);
        // Returning here also leaves store unchanged, so the previous count is kept while the
        // timer state is not running.
        if(!((TimerState)this.intervalSetting.getValue()).isRunning) {
            return Unit.INSTANCE;
        }

        // Interval setting is given in minutes (clamped to 1..60)
        thresholdSeconds = ListFactory.coerceIn(((Number)this.lastValue.getValue()).intValue(), 1, 60) * 60;
        // Worked values: a setting of 0 is raised to 1 and gives 60 seconds; a setting of 90 is
        // capped at 60 and gives 3600.
        store = this.store;
        currentSeconds = store.getIntValue();
        // True only when the count moves from above the limit to at or below it. With a limit of
        // 300, previous 301 and new 300 counts as a crossing; previous 300 and new 299 does not,
        // because 300 is not above 300.
        crossed = currentSeconds > thresholdSeconds && this.threshold <= thresholdSeconds;
        if(((Boolean)this.flagA.getValue()).booleanValue() && !((Boolean)this.flagB.getValue()).booleanValue() && crossed) {
            // Setting flagB first keeps this block from firing on later checks until flagB is
            // false again.
            this.flagB.setValue(Boolean.TRUE);
            String label = (String)this.labelState.getValue();
            this.labelSink.setValue(label);
            this.counterA.setLongValue(((TimerState)this.intervalSetting.getValue()).endWallTimeMs);
            this.counterB.setLongValue(this.counterB.getLongValue() + 1L);
        }

        // Runs only while shownFlag is false, and sets the flag at once so the block does not
        // repeat on later checks.
        if(!((Boolean)this.shownFlag.getValue()).booleanValue() && this.threshold <= 0) {
            this.shownFlag.setValue(Boolean.TRUE);
            // store still holds the previous count here, because it is overwritten only at the
            // end. A positive previous count takes the completion path.
            if(store.getIntValue() > 0) {
                // Vibration and chime are skipped only when enabled is true and dismissFlag is
                // set.
                if(!this.enabled || !((Boolean)this.dismissFlag.getValue()).booleanValue()) {
                    AndroidCompat.vibrateMorse(this.context, (String)this.messageState.getValue());
                    if(((Boolean)this.urlState.getValue()).booleanValue()) {
                        ChimePlayer.restartChime(1, this.context, (String)this.titleState.getValue());
                    }
                }

                String message = (String)this.messageState.getValue();
                Context applicationContext = this.context.getApplicationContext();
                // The foreground task is launched only when enabled, but the reset below runs
                // either way.
                if(this.enabled) {
                    CoroutineBuilders.launch(ForegroundHandler.scope, null, null, new AppContextTask(1, null, applicationContext, message), 3);
                }
                TimerStore.reset(applicationContext);
            }
            else {
                Context applicationContext = this.context.getApplicationContext();
                // The store is initialized with the application context before a default
                // TimerState is saved and then published with false.
                TimerStore.ensureInitialized(applicationContext);
                TimerState state = new TimerState();
                TimerStore.saveState(state);
                TimerStore.publishState(state, false);
            }
        }

        // Reached on every path that passed the running check, so the next run compares against
        // this value.
        store.setIntValue(this.threshold);
        return Unit.INSTANCE;
    }
}
