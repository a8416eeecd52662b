// Stands in for CameraX's CaptureSession as CameraSessionBase holds it (no member is called).
package unnamed;

public abstract class is {
}
