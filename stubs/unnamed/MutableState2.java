// Stands in for Compose's MutableState under a second renamed name; the one implementation is ba3.
package unnamed;

public interface MutableState2 extends MutableState {
}
