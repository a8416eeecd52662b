// Stands in for Compose's RecomposeScopeImpl: the block (d) that recomposes a group.
package unnamed;

public class en3 {
    public Object d;

    /** updateScope: sets the block. */
    public void e(Object block) {
        d = block;
    }
}
