/*
 * Tracks one interaction on a SessionViewModel, whose activeInteraction holds the current start
 * event, and reports start and end events to interactionSource. invoke builds a fresh instance
 * through create and runs invokeSuspend right away. The two modes pair up: mode 0 sets
 * activeInteraction and mode 1 clears it. A second start while one is active does nothing, and so
 * does an end while none is active.
 */
package unnamed;

/**
 * Mode 0 emits a start interaction if none is active; mode 1 emits the matching end interaction.
 */
public final class SubscriptionCoroutine extends SuspendLambda implements BiFunction {
    public final int mode;
    public final SessionViewModel owner;

    public SubscriptionCoroutine(SessionViewModel sessionViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.owner = sessionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.mode;
        SessionViewModel sessionViewModel = this.owner;
        switch (i) {
            case 0:
                return new SubscriptionCoroutine(sessionViewModel, continuation, 0);
            default:
                return new SubscriptionCoroutine(sessionViewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        return switch (i) {
            case 0 -> {
                ((SubscriptionCoroutine) create((StateProvider) obj, (Continuation) obj2)).invokeSuspend(unit);
                yield unit;
            }
            default -> {
                ((SubscriptionCoroutine) create((StateProvider) obj, (Continuation) obj2)).invokeSuspend(unit);
                yield unit;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        SessionViewModel sessionViewModel = this.owner;
        switch (i) {
            case 0:
                ResultKt.throwOnFailure(obj);
                if (sessionViewModel.activeInteraction == null) {
                    InteractionStart start = new InteractionStart();
                    FlowCollector flowCollector = sessionViewModel.interactionSource;
                    if (flowCollector != null) {
                        // The event is sent from a separately launched coroutine on the view
                        // model's scope, so this step does not wait for it; with no
                        // interactionSource the start is still recorded.
                        CoroutineLauncher.launch(sessionViewModel.getCoroutineScope(), null, null, new FlowCollectTask(flowCollector, start, null, 0), 3);
                    }
                    sessionViewModel.activeInteraction = start;
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                InteractionStart active = sessionViewModel.activeInteraction;
                if (active != null) {
                    // The end event carries the stored start, so a listener can match the two
                    // events.
                    InteractionEnd end = new InteractionEnd(active);
                    FlowCollector flowCollector2 = sessionViewModel.interactionSource;
                    if (flowCollector2 != null) {
                        CoroutineLauncher.launch(sessionViewModel.getCoroutineScope(), null, null, new FlowCollectTask(flowCollector2, end, null, 1), 3);
                    }
                    // Clearing the field lets the next mode-0 run begin a new interaction.
                    sessionViewModel.activeInteraction = null;
                }
                return unit;
        }
    }
}
