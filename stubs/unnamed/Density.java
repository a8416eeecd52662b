// Stands in for Compose's Density as the type LayoutMetrics gives (no member is called in the build).
package unnamed;

public interface Density {
}
