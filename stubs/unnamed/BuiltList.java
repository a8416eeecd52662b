// Stands in for the list a kotlin ListBuilder gives when built: read-only, with its size as getSize.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class BuiltList extends AbstractList {
    private final List items;

    public BuiltList(List items) {
        this.items = new ArrayList(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public int getSize() {
        return items.size();
    }
}
