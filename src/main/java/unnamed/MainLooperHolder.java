/*
 * Pairs a Layout with the main thread's Looper; MAIN is created once when the class initializes
 * and is shared by every caller.
 */
package unnamed;

import android.os.Looper;

public final class MainLooperHolder {
    public static final MainLooperHolder MAIN;
    public final Layout executor;
    public final Looper looper;

    static {
        Layout layout = new Layout(14);
        Looper mainLooper = Looper.getMainLooper();
        MAIN = new MainLooperHolder(layout, mainLooper);
    }

    public MainLooperHolder(Layout executor, Looper looper) {
        this.executor = executor;
        this.looper = looper;
    }
}
