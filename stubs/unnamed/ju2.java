// Stands in for Compose's MutableState under an obfuscated name: a State (BooleanFlag, bf4) one can set.
package unnamed;

public interface ju2 extends BooleanFlag, bf4 {
    Object getValue();

    void setValue(Object value);
}
