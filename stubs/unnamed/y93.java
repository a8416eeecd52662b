// Stands in for Compose's MutableIntState under an obfuscated name: g() reads, h() writes; a
// snapshot state (ba3) underneath, so readers recompose.
package unnamed;

public final class y93 implements ju2 {
    private final ba3 state;

    public y93(int value) {
        state = new ba3(value);
    }

    public int g() {
        return (Integer) state.getValue();
    }

    public void h(int value) {
        state.setValue(value);
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        state.setValue(((Number) value).intValue());
    }
}
