// Stands in for Compose's requireLayoutCoordinates of a layout node.
package unnamed;

public class AddIcons {
    public static FocusStateHolder coordinatesOf(wx2 layoutNode) {
        return new FocusStateHolder(layoutNode.e0);
    }
}
