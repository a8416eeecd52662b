// Stands in for the marker of CameraX quirk settings not yet set.
package unnamed;

public class CacheMarker {
}
