/*
 * An Availability whose isAvailable always returns false.
 */
package unnamed;

public final class DisabledState implements Availability {

    @Override // unnamed.Availability
    public final boolean isAvailable() {
        return false;
    }
}
