// Stands in for Compose's snapshotFlow, kotlinx's SupervisorJob() (b) and Compose's state helpers,
// merged under an obfuscated name. snapshotFlow: a flow of the values the block reads; the Compose
// stand-in has no snapshot system, so the flow emits the current value. collectAsState (e, f),
// mutableStateOf (p), rememberUpdatedState (q) and mutableStateListOf (o) hand on to the one state, ba3.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.SupervisorKt;

public final class ov3 {
    private ov3() {
    }

    public static final class SnapshotFlow {
        private final Function0<?> block;

        SnapshotFlow(Function0<?> block) {
            this.block = block;
        }

        public Object a(za0 collector, tr0 continuation) {
            return collector.emit(block.invoke(), continuation);
        }
    }

    public static SnapshotFlow s(Function0<?> block) {
        return new SnapshotFlow(block);
    }

    public static MutableState2 e(kotlinx.coroutines.flow.Flow flow, Object initial, Object context, fo0 composer,
            int changed, int defaults) {
        return (MutableState2) StateFactory.collectAsState(flow, initial, context, composer, changed, defaults);
    }

    public static MutableState2 f(kotlinx.coroutines.flow.StateFlow flow, fo0 composer) {
        return e(flow, flow.getValue(), null, composer, 0, 0);
    }

    public static MutableState2 p(Object value) {
        return new ba3(value);
    }

    public static MutableState2 q(Object value, fo0 composer) {
        Object slot = composer.rememberedValue();
        if (slot == ComposerHelpers.a) {
            slot = new ba3(value);
            composer.updateRememberedValue(slot);
        }
        ((ba3) slot).setValue(value);
        return (ba3) slot;
    }

    public static ed4 o() {
        return new ed4();
    }

    public static ParentTask b() {
        return new ContextValue(SupervisorKt.SupervisorJob(null));
    }
}
