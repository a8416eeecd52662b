// Companion of the SessionDetail destination.
package unnamed;

public final class SessionDetailCompanion {
}
