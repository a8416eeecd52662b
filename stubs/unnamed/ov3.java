// Stands in for Compose's snapshotFlow and kotlinx's SupervisorJob() (b), merged under an obfuscated
// name. snapshotFlow: a flow of the values the block reads; the Compose stand-in has no snapshot
// system, so the flow emits the current value.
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

    public static ParentTask b() {
        return new ContextValue(SupervisorKt.SupervisorJob(null));
    }
}
