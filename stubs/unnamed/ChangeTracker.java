// Stands in for Compose's text field change tracker as TimerHolder creates it: a dirty flag.
package unnamed;

public final class ChangeTracker {
    public boolean dirty;
}
