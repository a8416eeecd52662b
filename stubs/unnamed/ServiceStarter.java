// Stands in for ServiceCompat's foreground start helpers (API 29 and API 34 forms), with the
// recording notification's id.
package unnamed;

import android.app.Notification;
import android.app.Service;

import androidx.core.app.ServiceCompat;

public final class ServiceStarter {
    private static final int NOTIFICATION_ID = 41050;

    private ServiceStarter() {
    }

    public static void startForegroundApi34(Service service, Notification notification, int type) {
        ServiceCompat.startForeground(service, NOTIFICATION_ID, notification, type);
    }

    public static void startForegroundApi29(Service service, Notification notification, int type) {
        ServiceCompat.startForeground(service, NOTIFICATION_ID, notification, type);
    }
}
