// Stands in for Compose's LegacyTextFieldState: a is its text delegate (style b, density g, font
// resolver h).
package unnamed;

public final class xb2 {
    public static final class Delegate {
        public Object b;
        public Object g;
        public Object h;
    }

    public final Delegate a = new Delegate();
}
