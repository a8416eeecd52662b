/*
 * The value a ValueHolder holds (no members of its own are read).
 */
package unnamed;

public class ValueItem {
}
