// Stands in for Compose's Composer.Companion under the home page's name: the Empty slot value.
package unnamed;

public final class ComposerConstants {
    public static final EmptyMarker empty = ComposerHelpers.a;
}
