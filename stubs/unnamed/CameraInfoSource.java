// Stands in for CameraX's CameraCharacteristicsCompat: a camera's characteristics by key.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public class CameraInfoSource {
    private final CameraCharacteristics characteristics;

    public CameraInfoSource(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Reads each key afresh, without CameraX's value cache.
     */
    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }

    public Object streamConfigurationMap() {
        return characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    }
}
