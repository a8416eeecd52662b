/*
 * Creates threads named with a prefix fixed at construction plus a running number. A factory built
 * with true names its first two threads WM.task-1 and WM.task-2.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean useWmTaskPrefix;
    /**
     * The atomic increment keeps numbers unique under concurrent newThread calls. Numbering starts
     * at 1 because incrementAndGet runs before the value is used.
     */
    public final AtomicInteger threadCount = new AtomicInteger(0);

    public NamedThreadFactory(boolean useWmTaskPrefix) {
        this.useWmTaskPrefix = useWmTaskPrefix;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        r.getClass();
        String prefix = this.useWmTaskPrefix ? "WM.task-" : "androidx.work-";
        return new Thread(r, prefix + this.threadCount.incrementAndGet());
    }
}
