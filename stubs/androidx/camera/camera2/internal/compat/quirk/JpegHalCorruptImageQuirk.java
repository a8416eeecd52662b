// Stands in for CameraX's camera2 quirk JpegHalCorruptImageQuirk: a Quirk the camera quirk list may hold.
package androidx.camera.camera2.internal.compat.quirk;

import java.util.Collections;
import java.util.List;

import androidx.camera.core.impl.Quirk;

public class JpegHalCorruptImageQuirk implements Quirk {
    /** Devices (models or device names) with the quirk; none of this project's hosts. */
    public static final List<String> a = Collections.emptyList();
    public JpegHalCorruptImageQuirk() {
    }
}
