// Stands in for Compose's mutableStateOf and Flow.collectAsState (SnapshotStateKt) and, as create, kotlinx's MutableStateFlow
// factory, under a renamed name.
package unnamed;

public final class StateFactory {
    public static MutableState mutableStateOf(Object value) {
        return new ba3(value);
    }

    /** collectAsState's remembered state with the flow it follows and that flow's collection. */
    static final class Collected implements Composer.RememberObserver {
        final MutableState state;
        final Object flow;
        final kotlinx.coroutines.Job job;

        Collected(MutableState state, Object flow, kotlinx.coroutines.Job job) {
            this.state = state;
            this.flow = flow;
            this.job = job;
        }

        @Override
        public void onForgotten() {
            job.cancel(null);
        }
    }

    /**
     * collectAsState of a Flow: a remembered state that starts at initial and follows the flow
     * (collected on the main thread), so a new value recomposes its readers; called with another
     * flow, it collects that one instead.
     */
    public static MutableState collectAsState(kotlinx.coroutines.flow.Flow flow, Object initial, Object context,
            Composer composer, int changed, int defaults) {
        Object slot = composer.rememberedValue();
        if (slot == ComposerHelpers.a || !((Collected) slot).flow.equals(flow)) {
            MutableState mirror = slot == ComposerHelpers.a ? mutableStateOf(initial) : ((Collected) slot).state;
            if (slot != ComposerHelpers.a) {
                ((Collected) slot).onForgotten();
            }
            kotlinx.coroutines.flow.FlowCollector into = (value, completion) -> {
                mirror.setValue(value);
                return kotlin.Unit.INSTANCE;
            };
            kotlin.jvm.functions.Function2 collect = (scope, completion) ->
                    flow.collect(into, (kotlin.coroutines.Continuation) completion);
            kotlinx.coroutines.Job job = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.MainScope(),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, collect);
            slot = new Collected(mirror, flow, job);
            composer.updateRememberedValue(slot);
        }
        return ((Collected) slot).state;
    }

    public static LazyState create(Object value) {
        return FlowFactory.create(value);
    }
}
