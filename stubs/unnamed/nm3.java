// Stands in for R8-merged statics under an obfuscated name: runs the given remote starts in turn and
// fails with the first failure (L).
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class nm3 {
    private nm3() {
    }

    public static void L(List<? extends Callable<?>> starts) throws Exception {
        for (Callable<?> start : starts) {
            start.call();
        }
    }
}
