// Stands in for the action UnitCallback performs (a () -> Unit).
package unnamed;

public interface ActionTarget {
    void perform();
}
