// Stands in for Compose's CompositionLocalMap that a layout node is given; inert here.
package unnamed;

public final class ComposeState implements tb3, CompositionLocals, LocalMap, LocalValueMap {
    public static final ComposeState DEFAULT = new ComposeState();
}
