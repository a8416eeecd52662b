/*
 * Callback that builds a LaunchWorker from most of its captured values each time it is invoked and
 * hands it to ImportHelpers.runWhenReady along with four other captured values. The worker
 * receives twenty-four of the twenty-eight fields. flagTwo and stateFourteen through stateSixteen
 * go only to runWhenReady. The call returns Unit and produces no other result of its own.
 */
package unnamed;

import android.content.Context;

public final class LaunchWorkerAction implements Supplier {
    public final ProgressCounter progressCounter;
    public final ResultWriter resultWriter;
    public final Context context;
    public final MutableState2 stateOne;
    public final LongCounter counterA;
    public final BooleanFlag boolFlag;
    public final boolean enabled;
    public final MutableState2 stateThree;
    public final MutableState2 stateTwo;
    public final MutableState2 stateFour;
    public final CoroutineScope scope;
    public final MutableState2 stateFive;
    public final MutableState2 stateSix;
    public final MutableState2 stateSeven;
    public final MutableState2 stateEight;
    public final MutableState2 stateNine;
    public final MutableState2 stateTen;
    public final MutableState2 stateEleven;
    public final MutableState2 stateTwelve;
    public final MutableState2 stateThirteen;
    public final BooleanFlag flagOne;
    public final ImportFlow importFlow;
    public final BooleanFlag flagTwo;
    public final MutableState2 stateFourteen;
    public final MutableState2 stateFifteen;
    public final MutableState2 stateSixteen;
    public final IoDispatcher ioDispatcher;
    public final Clock clock;

    /**
     * Parameter order differs from field declaration order. Callers must pass values in
     * constructor order, which is also the order in which the worker receives its twenty-four
     * arguments.
     */
    public LaunchWorkerAction(ImportFlow importFlow, boolean enabled, BooleanFlag boolFlag, MutableState2 stateOne, MutableState2 stateTwo, CoroutineScope scope, MutableState2 stateThree,
            Context context, IoDispatcher ioDispatcher, ResultWriter resultWriter, MutableState2 stateFour, MutableState2 stateFive, MutableState2 stateSix, MutableState2 stateSeven,
            LongCounter counterA, ProgressCounter progressCounter, Clock clock, MutableState2 stateEight, MutableState2 stateNine, MutableState2 stateTen, MutableState2 stateEleven,
            MutableState2 stateTwelve, MutableState2 stateThirteen, BooleanFlag flagOne, BooleanFlag flagTwo, MutableState2 stateFourteen, MutableState2 stateFifteen,
            MutableState2 stateSixteen) {
        this.importFlow = importFlow;
        this.enabled = enabled;
        this.boolFlag = boolFlag;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.scope = scope;
        this.stateThree = stateThree;
        this.context = context;
        this.ioDispatcher = ioDispatcher;
        this.resultWriter = resultWriter;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
        this.stateSix = stateSix;
        this.stateSeven = stateSeven;
        this.counterA = counterA;
        this.progressCounter = progressCounter;
        this.clock = clock;
        this.stateEight = stateEight;
        this.stateNine = stateNine;
        this.stateTen = stateTen;
        this.stateEleven = stateEleven;
        this.stateTwelve = stateTwelve;
        this.stateThirteen = stateThirteen;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.stateFourteen = stateFourteen;
        this.stateFifteen = stateFifteen;
        this.stateSixteen = stateSixteen;
    }

    /**
     * Builds a new worker on every call, so separate invocations share only the captured objects,
     * never a worker instance.
     */
    @Override
    public final Object invoke() {
        // Arguments follow the constructor's parameter order and must line up with LaunchWorker's
        // own parameters. Many are MutableState2, so swapping two of them would still compile;
        // keep the sequence when adding or removing a value.
        LaunchWorker launchWorker = new LaunchWorker(
            this.importFlow,
            this.enabled,
            this.boolFlag,
            this.stateOne,
            this.stateTwo,
            this.scope,
            this.stateThree,
            this.context,
            this.ioDispatcher,
            this.resultWriter,
            this.stateFour,
            this.stateFive,
            this.stateSix,
            this.stateSeven,
            this.counterA,
            this.progressCounter,
            this.clock,
            this.stateEight,
            this.stateNine,
            this.stateTen,
            this.stateEleven,
            this.stateTwelve,
            this.stateThirteen,
            this.flagOne
        );

        // The worker is only passed on here, not run directly; whether and when it runs is left to
        // runWhenReady, given flagTwo and the three states.
        ImportHelpers.runWhenReady(this.flagTwo, this.stateFourteen, this.stateFifteen, this.stateSixteen, launchWorker);
        return Unit.INSTANCE;
    }
}
