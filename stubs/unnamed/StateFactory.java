// Stands in for Compose's mutableStateOf and Flow.collectAsState (SnapshotStateKt) and, as create, kotlinx's MutableStateFlow
// factory, under a renamed name.
package unnamed;

public final class StateFactory {
    public static MutableState mutableStateOf(Object value) {
        return new ba3(value);
    }

    /**
     * collectAsState of a Flow: a remembered state that starts at initial and follows the flow
     * (collected on the main thread), so a new value recomposes its readers.
     */
    public static MutableState collectAsState(kotlinx.coroutines.flow.Flow flow, Object initial, Object context,
            Composer composer, int changed, int defaults) {
        Object slot = composer.rememberedValue();
        if (slot == ComposerHelpers.a) {
            MutableState mirror = mutableStateOf(initial);
            kotlinx.coroutines.flow.FlowCollector into = (value, completion) -> {
                mirror.setValue(value);
                return kotlin.Unit.INSTANCE;
            };
            kotlin.jvm.functions.Function2 collect = (scope, completion) ->
                    flow.collect(into, (kotlin.coroutines.Continuation) completion);
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.MainScope(),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, collect);
            composer.updateRememberedValue(mirror);
            slot = mirror;
        }
        return (MutableState) slot;
    }

    public static LazyState create(Object value) {
        return FlowFactory.create(value);
    }
}
