// Stands in for kotlin.collections.builders.ListBuilder (the list that buildList fills) under the name
// the app uses; hands on to the real one, made by CollectionUtils.newRecordList.
package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class RecordList extends AbstractList<Object> implements RandomAccess {
    final List<Object> list;

    RecordList(List<Object> list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    public int getSize() {
        return list.size();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int index, Object element) {
        list.add(index, element);
    }
}
