// Stands in for the entry SyncState refers to (no member is called).
package unnamed;

public interface StateEntry {
}
