// Stands in for Compose's StateFlow.collectAsState: a remembered state that follows the flow
// (collected on the main thread), read in composition so a new value recomposes the reader.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateCollector {
    private StateCollector() {
    }

    public static Object collectAsState(StateFlow<?> flow, Composer composer) {
        Object slot = composer.rememberedValue();
        if (slot == ComposerHelpers.a) {
            MutableState mirror = StateFactory.mutableStateOf(flow.getValue());
            FlowCollector<Object> into = (value, completion) -> {
                mirror.setValue(value);
                return kotlin.Unit.INSTANCE;
            };
            kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> collect =
                    (scope, completion) -> flow.collect(into, completion);
            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collect);
            composer.updateRememberedValue(mirror);
            slot = mirror;
        }
        return ((MutableState) slot).getValue();
    }
}
