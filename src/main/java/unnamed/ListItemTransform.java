/*
 * List item transforms by tag: 9 writes an item of a report list as a dash line.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ListItemTransform implements Function1 {
    public final int tag;

    public ListItemTransform(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Object value) {
        if (tag != 9) {
            throw new IllegalStateException("no transform of tag " + tag);
        }
        return "- " + value;
    }
}
