/*
 * Stands in for Compose's snapshot mutable state: a value whose readers during composition are
 * recomposed (on the main looper) when a different value is set.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Objects;

public final class ba3 implements MutableState2 {
    private Object value;
    private final CopyOnWriteArraySet<Composer> readers = new CopyOnWriteArraySet<>();

    public ba3(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        if (Composer.current != null) {
            readers.add(Composer.current);
        }
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            for (Composer reader : readers) {
                reader.invalidate();
            }
        }
    }
}
