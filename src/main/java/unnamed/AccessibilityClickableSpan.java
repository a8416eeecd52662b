/*
 * Turns a click on a text span into an accessibility action: the span id goes into a Bundle, and
 * the host's node info performs the stored action with that Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int action;
    public final int spanId;
    public final NodeInfoHolder host;

    public AccessibilityClickableSpan(int spanId, NodeInfoHolder host, int action) {
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.info.performAction(this.action, bundle);
    }
}
