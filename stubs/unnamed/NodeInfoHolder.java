// Stands in for androidx.core's AccessibilityNodeInfoCompat under the name AccessibilityClickableSpan
// uses, with the wrapped node as the field `info` it reads.
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeInfoHolder extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    @SuppressWarnings("deprecation")
    public NodeInfoHolder(AccessibilityNodeInfo info) {
        super(info);
        this.info = info;
    }
}
