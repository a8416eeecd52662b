// Stands in for Compose's global snapshot state: c its lock, h the apply observers, a the empty
// observer, e(observer) advances the global snapshot, telling each apply observer.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class sc4 {
    public static final Object c = new Object();
    public static List h = new ArrayList();
    public static final Object a = new Object();

    private sc4() {
    }

    public static void e(Object observer) {
        List observers;
        synchronized (c) {
            observers = new ArrayList(h);
        }
        for (Object each : observers) {
            ((Function2) each).invoke(java.util.Collections.emptySet(), null);
        }
    }
}
