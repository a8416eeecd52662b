/*
 * Holds one ChangeTracker, created along with the holder and never replaced.
 */
package unnamed;

public final class TimerHolder {

    public final ChangeTracker session = new ChangeTracker();
}
