// Stands in for CameraX's QuirkSettingsHolder: its observable's current value (d) starts as not set.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class sl3 {
    public static final sl3 c = new sl3();
    public final State a = new State();

    public static final class State {
        public final AtomicReference d = new AtomicReference(new CacheMarker());
    }
}
