/*
 * Immutable wrapper that holds a single ValueItem set at construction.
 */
package unnamed;

public final class ValueHolder {
    public final ValueItem value;

    public ValueHolder(ValueItem value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    // an immutable holder has no snapshot mutation policy
    public Object policy() {
        return null;
    }
}
