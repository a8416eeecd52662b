// Stands in for androidx.core's AppOpsManagerCompat op package name.
package unnamed;

import android.content.Context;

public class AppOpsHelper {
    public static String opPackageName(Context context) {
        return context.getOpPackageName();
    }
}
