// Stands in for kotlin.coroutines.Continuation under an obfuscated name; of() adapts a real
// continuation (e.g. one kotlinx hands a started block) to this type and to Continuation2.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface tr0 extends Continuation {
    static tr0 of(kotlin.coroutines.Continuation<Object> real) {
        if (real == null || real instanceof tr0) {
            return (tr0) real;
        }
        return new View(real);
    }

    final class View implements tr0, Continuation2 {
        private final kotlin.coroutines.Continuation<Object> real;

        View(kotlin.coroutines.Continuation<Object> real) {
            this.real = real;
        }

        @Override
        public CoroutineContext getContext() {
            return real.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            real.resumeWith(result);
        }
    }
}
