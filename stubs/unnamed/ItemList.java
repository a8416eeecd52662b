// Stands in for kotlin.collections.builders.SetBuilder (a mutable set filled before it is built).
package unnamed;

import java.util.LinkedHashSet;

public class ItemList extends LinkedHashSet {
}
