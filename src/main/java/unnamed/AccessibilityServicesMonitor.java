/*
 * Mirrors whether accessibility services are enabled into observable state, recomputing it through
 * AccessibilityChecks.isServiceEnabled each time the AccessibilityManager reports a change.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityManager.AccessibilityServicesStateChangeListener;

public final class AccessibilityServicesMonitor implements AccessibilityServicesStateChangeListener {

   public final MutableState enabledState;

   public AccessibilityServicesMonitor(AccessibilityChecks checks) {
      // Starts false until the first change callback arrives; the checks argument is not stored.
      this.enabledState = SnapshotState.stateOf(false);
   }

   @Override
   public final void onAccessibilityServicesStateChanged(AccessibilityManager manager) {
      MutableState state = this.enabledState;
      boolean enabled = AccessibilityChecks.isServiceEnabled(manager);
      state.setValue(enabled);
   }
}
