// Stands in for Material 3's ColorSchemeKeyTokens.
package unnamed;

public enum ColorTokens {
    ON_PRIMARY, PRIMARY, ON_SURFACE, OUTLINE, SURFACE_VARIANT
}
