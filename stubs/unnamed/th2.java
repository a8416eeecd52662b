// Stands in for androidx.work.Logger; hands on to the real one.
package unnamed;

import androidx.work.Logger;

public final class th2 {
    private static final th2 INSTANCE = new th2();

    public static th2 h() {
        return INSTANCE;
    }

    public void g(String tag, String message, Throwable throwable) {
        Logger.get().error(tag, message, throwable);
    }
}
