// Stands in for CameraX's CamcorderProfileProvider: whether a camera has a profile of a quality,
// and that profile.
package unnamed;

import android.media.CamcorderProfile;

public interface Resettable {
    boolean hasCamcorderProfile(int cameraId, int quality);

    CamcorderProfile getCamcorderProfile(int cameraId, int quality);
}
