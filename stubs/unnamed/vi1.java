// Stands in for Compose's FocusOwnerImpl: the focused target node (f), none until one is set.
package unnamed;

public class vi1 {
    public ij1 focused;

    public ij1 f() {
        return focused;
    }
}
