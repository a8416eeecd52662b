// Stands in for ComposeUiNode.Companion under an obfuscated name: the node factory (b) and setters (c..g).
package unnamed;

public final class vn0 {
    public static final so0 b = () -> null;
    public static final fh c = new fh();
    public static final fh d = new fh();
    public static final fh e = new fh();
    public static final fh f = new fh();
    public static final ib g = new ib();
}
