// Stands in for androidx.work.impl.utils.PackageManagerHelper under the name RescheduleToggle uses:
// hands on to the real one.
package unnamed;

import android.content.Context;

public final class PackageComponents {
    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        androidx.work.impl.utils.PackageManagerHelper.setComponentEnabled(context, component, enabled);
    }
}
