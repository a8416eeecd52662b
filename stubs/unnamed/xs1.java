// Stands in for the list iterator of kotlin's ListBuilder under an obfuscated name (ListCursor under
// another).
package unnamed;

import java.util.ListIterator;

public final class xs1 extends ListCursor {
    public xs1(ListIterator iterator) {
        super(iterator);
    }
}
