/*
 * Immutable wrapper that holds a single ValueItem set at construction.
 */
package unnamed;

public final class ValueHolder {
    public final ValueItem value;

    public ValueHolder(ValueItem value) {
        this.value = value;
    }
}
