/*
 * Mutable holder with no methods; all five public fields start at their Java defaults.
 */
package unnamed;

public final class SyncState {
    public ThreadLocalRef ref;
    public StateOwner owner;
    public StateEntry entry;
    public boolean active;
    public int count;
}
