// Stands in for kotlinx.serialization's missing-field helper and CoroutineContext.plus (merged into a
// renamed kotlin helper class).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

public abstract class AbstractFragment {
    public static void throwMissingFieldException(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static Cancellable combine(CoroutineContext first, CoroutineContext second) {
        return ContextUtils.plus(first, second);
    }

    public static Cancellable plus(CoroutineContext first, CoroutineContext second) {
        return ContextUtils.plus(first, second);
    }
}
