/*
 * Holds the child jobs and a volatile count of those not yet completed. The count starts at the
 * array's length and is meant to be changed atomically through the shared field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CompletionTracker {
    /**
     * The updater looks up the field by this exact name when the class initializes, so renaming
     * the field without changing this string makes initialization fail.
     */
    public static final AtomicIntegerFieldUpdater NOT_COMPLETED_COUNT_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletionTracker.class,
            "notCompletedCount$volatile");
    public final ChildJob[] children;
    private volatile int notCompletedCount$volatile;

    public CompletionTracker(ChildJob[] children) {
        this.children = children;
        notCompletedCount$volatile = children.length;
    }
}
