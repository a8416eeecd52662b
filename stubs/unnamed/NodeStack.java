// Stands in for Compose's MutableVector as a stack of nodes.
package unnamed;

import java.util.ArrayList;

public class NodeStack {
    private final ArrayList items = new ArrayList();
    public int size;

    public NodeStack(Object[] initial) {
    }

    public void add(Object item) {
        items.add(item);
        size = items.size();
    }

    public Object removeAt(int index) {
        Object item = items.remove(index);
        size = items.size();
        return item;
    }
}
