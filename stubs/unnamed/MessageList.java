// Stands in for kotlin.collections.builders.ListBuilder (the list buildList fills) under another name
// the app uses; its list iterator is a ListCursor.
package unnamed;

import java.util.ListIterator;

public class MessageList extends ListBuilder {
    @Override
    public ListIterator listIterator(int index) {
        return new ListCursor(super.listIterator(index));
    }
}
