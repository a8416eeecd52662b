/*
 * A pair of two values (kotlin's Pair) as the report validator uses it: a heading with its
 * position, or a template id with its sections.
 */
package unnamed;

public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
