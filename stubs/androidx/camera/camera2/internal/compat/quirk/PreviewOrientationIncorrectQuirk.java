// Stands in for CameraX's camera2 quirk PreviewOrientationIncorrectQuirk: a Quirk the camera quirk list may hold.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class PreviewOrientationIncorrectQuirk implements Quirk {
    public PreviewOrientationIncorrectQuirk() {
    }
}
