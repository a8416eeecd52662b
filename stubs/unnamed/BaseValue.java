// Stands in for a library single-value wrapper base: holds the value it is given.
package unnamed;

public class BaseValue {
    public final Object value;

    public BaseValue(Object value) {
        this.value = value;
    }
}
