// Stands in for Compose's Owner (the view hosting the nodes) with its focus owner.
package unnamed;

public class NodeOwner {
    public final vi1 focusOwner = new vi1();

    public Object getFocusOwner() {
        return focusOwner;
    }
}
