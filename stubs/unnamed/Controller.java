// Stands in for CameraX's image reader controller as ControllerHolder holds it (no member is called in the build).
package unnamed;

public abstract class Controller {
}
