// Stands in for the cached CameraX QuirkSettings value type.
package unnamed;

public class CachedSettings {
}
