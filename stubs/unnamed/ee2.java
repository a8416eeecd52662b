// Stands in for kotlin.collections.builders.ListBuilder under an obfuscated name (MessageList under
// another); its list iterator is an xs1.
package unnamed;

import java.util.ListIterator;

public final class ee2 extends MessageList {
    @Override
    public ListIterator listIterator(int index) {
        return new xs1(super.listIterator(index));
    }
}
