// Stands in for Compose's State (a value read during composition) under a renamed name; MutableState extends it.
package unnamed;

public interface ObservableValue {
    Object getValue();
}
