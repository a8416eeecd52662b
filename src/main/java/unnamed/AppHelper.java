// The recording service's helpers: the permission check and the state refresh of Utils.
package unnamed;

import android.content.Context;

public final class AppHelper {
    private AppHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        return Utils.checkPermission(context, permission);
    }

    public static void refreshState(Context context) {
        Utils.notifyChanged(context);
    }
}
