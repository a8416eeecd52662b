/*
 * Supplies EMPTY, one shared BaseValue whose payload is a new plain Object.
 */
package unnamed;

public final class EmptyValue extends BaseValue {
    public static final EmptyValue EMPTY = new EmptyValue(new Object());

    public EmptyValue(Object obj) {
        super(obj);
    }
}
