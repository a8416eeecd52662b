/*
 * Stands in for Compose's Recomposer (the Compose stand-in recomposes through its own composer): c
 * its lock, d the job running it, e the cause it closed with, u its state, y its info, z the set of
 * running recomposers' infos. y() derives the state from the job; D() lists its compositions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class in3 {
    public static final LazyState z = FlowFactory.create(dc3.EMPTY);

    public final Object c = new Object();
    public d32 d;
    public Throwable e;
    public final LazyState u = FlowFactory.create(gn3.Inactive);
    public final Object y = new Object();
    public final List<oo0> compositions = new ArrayList<>();

    public Object y() {
        if (u.getValue() != gn3.ShutDown && u.getValue() != gn3.ShuttingDown) {
            u.setValue(d != null ? gn3.Idle : gn3.Inactive);
        }
        return null;
    }

    public List<oo0> D() {
        return new ArrayList<>(compositions);
    }

    public void close() {
        synchronized (c) {
            u.setValue(gn3.ShuttingDown);
        }
    }
}
