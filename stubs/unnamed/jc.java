// Stands in for Compose's AndroidCompositionLocals under an obfuscated name: b is LocalContext.
package unnamed;

public final class jc {
    public static final ContextKey b = new ContextKey(null);
}
