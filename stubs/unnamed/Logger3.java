// Stands in for kotlin's require failure: throws IllegalArgumentException with the message.
package unnamed;

public final class Logger3 {
    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }
}
