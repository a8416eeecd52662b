/*
 * One segment of a semaphore's waiter queue with a fixed number of slots for acquirers. Cancelling
 * a waiter overwrites its slot with a CANCELLED marker and reports the cleaned slot to the base
 * Segment.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
    /**
     * One slot per waiter index, 0 to SEGMENT_SIZE - 1; getNumberOfSlots returns the same size.
     */
    public final AtomicReferenceArray acquirers = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getNumberOfSlots() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int i, Cancellable cancellable) {
        // The marker is written before onSlotCleaned so that any later read of the slot sees the
        // cancellation.
        this.acquirers.set(i, SemaphoreConstants.CANCELLED);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        // Includes the segment id and the identity hash so that segments with the same id can be
        // told apart.
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
