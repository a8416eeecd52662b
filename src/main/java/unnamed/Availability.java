/*
 * Something that is available or not (a feature, a device).
 */
package unnamed;

public interface Availability {
    boolean isAvailable();
}
