// Stands in for CameraX's camera2 quirk CaptureSessionStuckQuirk: a Quirk the camera quirk list may hold.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class CaptureSessionStuckQuirk implements Quirk {
    public CaptureSessionStuckQuirk() {
    }
}
