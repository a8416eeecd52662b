// Stands in for Compose's AndroidPlatformTextInputSession: a view, its request and input method.
package unnamed;

import android.view.View;

public final class yb2 {
    public final View view;
    public final be request;
    public final fz1 inputMethodManager;

    public yb2(View view, be request, fz1 inputMethodManager) {
        this.view = view;
        this.request = request;
        this.inputMethodManager = inputMethodManager;
    }
}
