// Stands in for kotlin.collections.builders.ListBuilder (the list buildList fills) under this name.
package unnamed;

import java.util.ArrayList;

public class ListBuilder extends ArrayList {
}
