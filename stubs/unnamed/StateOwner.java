// Stands in for the owner SyncState refers to (no member is called).
package unnamed;

public interface StateOwner {
}
