// Stands in for CameraX's camera2 quirk ImageCaptureFailedForVideoSnapshotQuirk: a Quirk the camera quirk list may hold.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class ImageCaptureFailedForVideoSnapshotQuirk implements Quirk {
    /** The device test; no host of this project has the quirk. */
    public static boolean b() {
        return false;
    }
    public ImageCaptureFailedForVideoSnapshotQuirk() {
    }
}
