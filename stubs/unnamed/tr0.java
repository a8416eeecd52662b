// Stands in for kotlin.coroutines.Continuation under an obfuscated name; of() adapts a real
// continuation (e.g. one kotlinx hands a started block) to this type.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface tr0 extends Continuation {
    static tr0 of(kotlin.coroutines.Continuation<Object> real) {
        if (real == null || real instanceof tr0) {
            return (tr0) real;
        }
        return new tr0() {
            @Override
            public CoroutineContext getContext() {
                return real.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                real.resumeWith(result);
            }
        };
    }
}
