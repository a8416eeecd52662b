// Stands in for Compose's MutableLongState under an obfuscated name: g() reads, h() writes; the long
// state underneath is LongCounter (its renamed name), so readers recompose. CaptureTimes is its
// name on the home page.
package unnamed;

public final class z93 extends LongCounter implements CaptureTimes {
    public z93(long value) {
        super(value);
    }

    public long g() {
        return getLongValue();
    }

    public void h(long value) {
        setLongValue(value);
    }

    @Override
    public Object getValue() {
        return getLongValue();
    }

    @Override
    public void setValue(Object value) {
        setLongValue(((Number) value).longValue());
    }
}
