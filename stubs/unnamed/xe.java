// Stands in for Compose's platform text input node: a is its view, a(session, c) runs a session
// (the Compose stand-in has no input method: the session ends at once).
package unnamed;

import android.view.View;

public class xe {
    public final View a;

    public xe(View view) {
        this.a = view;
    }

    public Object a(yb2 session, tr0 continuation) {
        return yy4.a;
    }
}
