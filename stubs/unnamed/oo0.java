// Stands in for Compose's ControlledComposition: t() invalidates all of it.
package unnamed;

public interface oo0 {
    void t();
}
