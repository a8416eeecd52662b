/*
 * Supplies a StateHolder4 through its single provide method.
 */
package unnamed;

public interface ResultProvider {
    StateHolder4 provide();
}
