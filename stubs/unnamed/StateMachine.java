// Stands in for the capture session's state holder that CameraSessionBase creates (no member is called).
package unnamed;

public final class StateMachine {
}
