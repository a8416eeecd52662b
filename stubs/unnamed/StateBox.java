// Stands in for the state cell StateHolder2 creates (no member is called).
package unnamed;

public final class StateBox {
}
