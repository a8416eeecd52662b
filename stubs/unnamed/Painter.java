// Stands in for the layout measure policy a node is given (named Painter by its caller); inert.
package unnamed;

public final class Painter {
    public static final Painter INSTANCE = new Painter();
}
