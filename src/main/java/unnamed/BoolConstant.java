/*
 * Immutable boolean value with shared TRUE and FALSE instances; toString prints the raw value.
 */
package unnamed;

public final class BoolConstant extends SourceData {
    public static final BoolConstant TRUE = new BoolConstant(true);
    public static final BoolConstant FALSE = new BoolConstant(false);
    public final boolean value;

    public BoolConstant(final boolean value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
