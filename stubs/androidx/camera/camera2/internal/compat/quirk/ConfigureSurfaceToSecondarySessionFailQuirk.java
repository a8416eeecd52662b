// Stands in for CameraX's camera2 quirk ConfigureSurfaceToSecondarySessionFailQuirk: a Quirk the camera quirk list may hold.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class ConfigureSurfaceToSecondarySessionFailQuirk implements Quirk {
    public ConfigureSurfaceToSecondarySessionFailQuirk() {
    }
}
