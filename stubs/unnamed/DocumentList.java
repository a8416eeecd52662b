/*
 * Stands in for Compose's SnapshotStateList (mutableStateListOf) under the name the home page's
 * documents list takes: a list whose contents are held in one snapshot state (ba3), so a
 * composition that read it is redrawn when it changes.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentList extends AbstractList<Object> {
    private final ba3 state = new ba3(Collections.emptyList());

    private List<Object> items() {
        return (List<Object>) state.getValue();
    }

    private ArrayList<Object> copy() {
        return new ArrayList<>(items());
    }

    @Override
    public Object get(int index) {
        return items().get(index);
    }

    @Override
    public int size() {
        return items().size();
    }

    @Override
    public void add(int index, Object element) {
        ArrayList<Object> next = copy();
        next.add(index, element);
        state.setValue(Collections.unmodifiableList(next));
    }

    @Override
    public Object set(int index, Object element) {
        ArrayList<Object> next = copy();
        Object old = next.set(index, element);
        state.setValue(Collections.unmodifiableList(next));
        return old;
    }

    @Override
    public Object remove(int index) {
        ArrayList<Object> next = copy();
        Object old = next.remove(index);
        state.setValue(Collections.unmodifiableList(next));
        return old;
    }

    @Override
    public void clear() {
        state.setValue(Collections.emptyList());
    }
}
