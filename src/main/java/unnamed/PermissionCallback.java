// A watch face action that runs once the microphone is allowed.
package unnamed;

public interface PermissionCallback {
    void onGranted();
}
