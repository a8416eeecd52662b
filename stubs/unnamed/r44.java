// Stands in for CameraX's SessionConfig as CameraSessionBase holds it (no member is called).
package unnamed;

public abstract class r44 {
}
