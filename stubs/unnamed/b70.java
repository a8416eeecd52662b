// Stands in for CameraX's CameraCharacteristicsCompat: a(key) reads a camera characteristic.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class b70 {
    private final CameraCharacteristics characteristics;

    public b70(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public Object a(CameraCharacteristics.Key key) {
        return characteristics == null ? null : characteristics.get(key);
    }
}
