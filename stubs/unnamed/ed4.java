// Stands in for Compose's SnapshotStateList under an obfuscated name: a list whose readers during
// composition are recomposed when it changes (its version is a ba3 state).
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

public final class ed4 extends AbstractList<Object> {
    private final ArrayList<Object> items = new ArrayList<>();
    private final ba3 version = new ba3(0);

    @Override
    public Object get(int index) {
        version.getValue();
        return items.get(index);
    }

    @Override
    public int size() {
        version.getValue();
        return items.size();
    }

    @Override
    public void add(int index, Object element) {
        items.add(index, element);
        changed();
    }

    @Override
    public Object set(int index, Object element) {
        Object old = items.set(index, element);
        changed();
        return old;
    }

    @Override
    public Object remove(int index) {
        Object old = items.remove(index);
        changed();
        return old;
    }

    private void changed() {
        modCount++;
        version.setValue((Integer) version.getValue() + 1);
    }
}
