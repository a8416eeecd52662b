/*
 * Base for snapshots that tracks an id, the set of ids treated as invalid for it, and a slot in
 * the shared open-snapshot registry. The constructor picks the slot by looking up the set's first
 * id in SnapshotKt.openSnapshots under SnapshotKt.lock, and releaseResources hands the slot back
 * once. dispose adds this id to the global invalid set and then releases, both under the same
 * lock. Subclasses supply the reading, writing, applying and nesting behavior.
 */
package unnamed;

public abstract class Snapshot {
    public boolean disposed;
    public IdSet invalid;
    public long id;
    public int slot;

    public Snapshot(long id, IdSet invalid) {
        this.invalid = invalid;
        this.id = id;
        Object globalState = SnapshotKt.globalState;
        int openSlot;
        // Id 0 gets slot -1 with no registry lookup, so releaseResources later does nothing for
        // it.
        if (id != 0L) {
            IdSet invalidSet = getInvalid();
            long base = invalidSet.base;
            long[] extraBits = invalidSet.extraBits;
            // First id of the invalid set, or this snapshot's id when the set has none.
            long firstId = id;
            // When extraBits is present, index 0 is read; otherwise the lowest set bit of lowBits
            // counts from base, and that of highBits counts from base+64. For example, base 100
            // with lowBits 0b1000 gives 103.
            if (extraBits != null) {
                firstId = extraBits[0];
            } else {
                long lowBits = invalidSet.lowBits;
                if (lowBits != 0L) {
                    firstId = Long.numberOfTrailingZeros(lowBits) + base;
                } else {
                    long highBits = invalidSet.highBits;
                    if (highBits != 0L) {
                        base += 64L;
                        firstId = Long.numberOfTrailingZeros(highBits) + base;
                    }
                }
            }
            synchronized (SnapshotKt.lock) {
                openSlot = SnapshotKt.openSnapshots.get(firstId);
            }
        } else {
            openSlot = -1;
        }
        this.slot = openSlot;
    }

    public static void setThreadSnapshot(Snapshot snapshot) {
        SnapshotKt.threadSnapshot.set(snapshot);
    }

    public final void dispose() {
        synchronized (SnapshotKt.lock) {
            updateInvalidSet();
            release();
        }
    }

    public void updateInvalidSet() {
        SnapshotKt.invalidSnapshots = SnapshotKt.invalidSnapshots.set(getId());
    }

    public IdSet getInvalid() {
        return this.invalid;
    }

    public long getId() {
        return this.id;
    }

    public int getWriteCount() {
        return 0;
    }

    public final Snapshot getPreviousSnapshot() {
        ThreadLocalRef threadSnapshot = SnapshotKt.threadSnapshot;
        Snapshot snapshot = (Snapshot) threadSnapshot.get();
        // Besides returning the current thread's snapshot, which may be null, this installs itself
        // as the thread's snapshot.
        threadSnapshot.set(this);
        return snapshot;
    }

    public final void releaseResources() {
        int i = this.slot;
        if (i >= 0) {
            SnapshotKt.releaseSnapshotSlot(i);
            // Resetting to -1 makes repeated calls release the slot only once.
            this.slot = -1;
        }
    }

    public void release() {
        releaseResources();
    }

    public void setInvalid(IdSet idSet) {
        this.invalid = idSet;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWriteCount(int i) {
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }

    public abstract void closeSnapshot();

    public abstract Consumer2 getReadObserver();

    public abstract boolean isReadOnly();

    public abstract Consumer2 getWriteObserver();

    public abstract void validateChanges();

    public abstract void applyChanges();

    public abstract void commitChanges();

    public abstract void recordWrite(StateObject stateObject);

    public abstract Snapshot takeNestedSnapshot(Consumer2 consumer2);
}
