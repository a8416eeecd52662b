// Stands in for Compose's CompositionLocals under an obfuscated name: p is LocalSoftwareKeyboardController.
package unnamed;

public final class to0 {
    public static final LocalKey p = new LocalKey(new ld4());
}
