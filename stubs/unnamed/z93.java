// Stands in for Compose's MutableLongState under an obfuscated name: g() reads, h() writes; a
// snapshot state (ba3) underneath, so readers recompose.
package unnamed;

public final class z93 implements CaptureTimes {
    private final ba3 state;

    public z93(long value) {
        state = new ba3(value);
    }

    public long g() {
        return (Long) state.getValue();
    }

    public void h(long value) {
        state.setValue(value);
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        state.setValue(((Number) value).longValue());
    }
}
