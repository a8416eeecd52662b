// Stands in for AndroidCompositionLocals' LocalContext key.
package unnamed;

public class LocalView {
    public static final ContextKey key = new ContextKey(null);
}
