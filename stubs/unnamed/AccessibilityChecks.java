// Stands in for Compose material3's accessibility check: whether an accessibility service is on.
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityChecks {
    public static boolean isServiceEnabled(AccessibilityManager manager) {
        return manager.isEnabled();
    }
}
