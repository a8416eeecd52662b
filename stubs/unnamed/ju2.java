// Stands in for Compose's MutableState under an obfuscated name.
package unnamed;

public interface ju2 extends BooleanFlag, bf4 {
    Object getValue();

    void setValue(Object value);
}
