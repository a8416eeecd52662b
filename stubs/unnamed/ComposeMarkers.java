// Stands in for Compose's Composer.Companion: the Empty slot value.
package unnamed;

public class ComposeMarkers {
    public static final EmptyMarker EMPTY = ComposerHelpers.a;
}
