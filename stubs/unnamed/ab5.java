// Stands in for R8-merged library statics: G requires a non-null value; x is a material icon (the
// Info icon; drawing is inert); t is kotlinx's coroutineScope (the block gets bt0 and tr0), e its
// CoroutineScope(context).
package unnamed;

import java.util.Collections;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ab5 {
    private static qw1 icon;

    public static void G(Object value) {
        Objects.requireNonNull(value);
    }

    public static qw1 x() {
        if (icon == null) {
            icon = new qw1("Filled.Info", Collections.emptyList());
        }
        return icon;
    }

    /** kotlinx's CoroutineScope(context). */
    public static bt0 e(kotlin.coroutines.CoroutineContext context) {
        return bt0.of(CoroutineScopeKt.CoroutineScope(context));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object t(Function2 block, tr0 continuation) {
        Function2 body = (scope, c) ->
                block.invoke(bt0.of((kotlinx.coroutines.CoroutineScope) scope), tr0.of((kotlin.coroutines.Continuation<Object>) c));
        return CoroutineScopeKt.coroutineScope(body, continuation);
    }
}
