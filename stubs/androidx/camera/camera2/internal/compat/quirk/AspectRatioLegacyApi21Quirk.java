// Stands in for CameraX's camera2 quirk AspectRatioLegacyApi21Quirk: a Quirk the camera quirk list may hold.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class AspectRatioLegacyApi21Quirk implements Quirk {
    public AspectRatioLegacyApi21Quirk() {
    }
}
