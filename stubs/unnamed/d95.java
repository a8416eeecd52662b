// Stands in for androidx.work.WorkerFactory's log tag.
package unnamed;

import androidx.work.Logger;

public final class d95 {
    public static final String a = Logger.tagWithPrefix("WorkerFactory");
}
