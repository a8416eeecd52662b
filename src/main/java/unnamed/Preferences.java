// Watch preferences at app start: a session whose time ran out while the app was closed is ended.
package unnamed;

import android.content.Context;

public final class Preferences {
    private Preferences() {
    }

    public static void init(Context context) {
        WatchTimer.expire(context);
    }
}
