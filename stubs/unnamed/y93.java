// Stands in for Compose's MutableIntState under an obfuscated name: g() reads, h() writes; it is a
// ProgressCounter (the stand-in's int state), so readers recompose.
package unnamed;

public final class y93 extends ProgressCounter implements ju2 {
    public y93(int value) {
        super(value);
    }

    public int g() {
        return getIntValue();
    }

    public void h(int value) {
        setIntValue(value);
    }

    @Override
    public Object getValue() {
        return getIntValue();
    }

    @Override
    public void setValue(Object value) {
        setIntValue(((Number) value).intValue());
    }
}
