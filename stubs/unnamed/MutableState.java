// Stands in for Compose's MutableState; the one implementation is ba3.
package unnamed;

public interface MutableState extends ju2, ObservableValue {
}
