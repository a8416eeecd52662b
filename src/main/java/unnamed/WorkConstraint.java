/*
 * Enumerates three work conditions: an unmetered network, an idle device, and a charging device.
 */
package unnamed;

public enum WorkConstraint {

    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING;

    WorkConstraint() {
    }
}
