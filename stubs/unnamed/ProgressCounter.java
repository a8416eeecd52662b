/*
 * Stands in for Compose's MutableIntState (mutableIntStateOf): an int whose readers during
 * composition are recomposed when a different value is set.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public class ProgressCounter {
    private int value;
    private final CopyOnWriteArraySet<Composer> readers = new CopyOnWriteArraySet<>();

    public ProgressCounter(int value) {
        this.value = value;
    }

    public int getIntValue() {
        if (Composer.current != null) {
            readers.add(Composer.current);
        }
        return value;
    }

    public void setIntValue(int value) {
        if (this.value != value) {
            this.value = value;
            for (Composer reader : readers) {
                reader.invalidate();
            }
        }
    }
}
