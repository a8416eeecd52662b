// Stands in for Compose's Composer.Companion: the Empty value of a slot nothing was remembered in.
package unnamed;

public final class ComposerHelpers {
    public static final EmptySentinel a = new EmptySentinel();
    public static final EmptySentinel EMPTY = a;
}
