// Stands in for Compose's Recomposer.State.
package unnamed;

public enum gn3 {
    ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork
}
