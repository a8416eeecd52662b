/*
 * The import launch (LaunchWorkerAction's action): while importing is enabled, the ImportFlow runs on
 * the screen's scope on the IO dispatcher. The screen's states it is built with stay with it.
 */
package unnamed;

import android.content.Context;

/**
 * Its invoke is what runWhenReady calls directly or stores as the pending action.
 */
public final class LaunchWorker implements Supplier {
    public final ImportFlow importFlow;
    public final boolean enabled;
    public final CoroutineScope scope;
    public final IoDispatcher ioDispatcher;
    /**
     * The remaining constructor arguments are kept here in argument order, with the scope and
     * dispatcher left out; invoke reads none of them.
     */
    public final Object[] states;

    public LaunchWorker(ImportFlow importFlow, boolean enabled, BooleanFlag boolFlag, MutableState2 stateOne, MutableState2 stateTwo, CoroutineScope scope, MutableState2 stateThree,
            Context context, IoDispatcher ioDispatcher, ResultWriter resultWriter, MutableState2 stateFour, MutableState2 stateFive, MutableState2 stateSix, MutableState2 stateSeven,
            LongCounter counterA, ProgressCounter progressCounter, Clock clock, MutableState2 stateEight, MutableState2 stateNine, MutableState2 stateTen, MutableState2 stateEleven,
            MutableState2 stateTwelve, MutableState2 stateThirteen, BooleanFlag flagOne) {
        this.importFlow = importFlow;
        // Fixed at construction, so a worker built while importing is disabled never launches,
        // however often it is invoked.
        this.enabled = enabled;
        this.scope = scope;
        this.ioDispatcher = ioDispatcher;
        this.states = new Object[]{boolFlag, stateOne, stateTwo, stateThree, context, resultWriter, stateFour, stateFive, stateSix, stateSeven,
                counterA, progressCounter, clock, stateEight, stateNine, stateTen, stateEleven, stateTwelve, stateThirteen, flagOne};
    }

    @Override
    public Object invoke() {
        if (enabled) {
            // Starts the import on the screen's scope with the IO dispatcher's context; the call
            // returns at once and the import runs on after it.
            CoroutineLauncher.launch(scope, ioDispatcher.context, null, importFlow, 2);
        }
        // Unit is returned whether or not a launch happened.
        return Unit.INSTANCE;
    }
}
