// Stands in for Compose's Composer.Companion under an obfuscated name: a is the Empty slot value.
package unnamed;

public final class zn0 {
    public static final EmptySentinel a = ComposerHelpers.a;
}
