/*
 * A callback whose behavior depends on kind: kinds 0 and 1 test whether the entry is in values;
 * any other kind filters the entry list against values.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionFilter implements Consumer2 {
    public final int kind;
    public final Collection values;

    public CollectionFilter(int kind, Collection values) {
        this.kind = kind;
        this.values = values;
    }

    @Override
    public final Object invoke(Object entry) {
        boolean z;
        int kind = this.kind;
        Collection values = this.values;
        switch (kind) {
            case 0:
                z = values.contains(entry);
                break;
            case 1:
                z = values.contains(entry);
                break;
            default:
                // retainAll changes the entry list itself and returns whether it changed; for
                // example [a, b] against {a} becomes [a] and yields true.
                z = ((List) entry).retainAll(values);
                break;
        }
        return z;
    }
}
