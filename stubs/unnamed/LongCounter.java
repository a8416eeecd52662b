/*
 * Stands in for Compose's MutableLongState (mutableLongStateOf): a long whose readers during
 * composition are recomposed when a different value is set.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public class LongCounter {
    private long value;
    private final CopyOnWriteArraySet<Composer> readers = new CopyOnWriteArraySet<>();

    public LongCounter(long value) {
        this.value = value;
    }

    public long getLongValue() {
        if (Composer.current != null) {
            readers.add(Composer.current);
        }
        return value;
    }

    public void setLongValue(long value) {
        if (this.value != value) {
            this.value = value;
            for (Composer reader : readers) {
                reader.invalidate();
            }
        }
    }
}
