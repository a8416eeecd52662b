// Stands in for Compose's SnapshotKt: the lock and the apply observers.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SnapshotRegistry {
    public static final Object lock = new Object();
    public static final List listeners = new ArrayList();
}
