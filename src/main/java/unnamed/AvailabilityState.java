/*
 * Whether the watch can be reached, as the settings sync reads it.
 */
package unnamed;

public interface AvailabilityState {
    boolean isAvailable();
}
