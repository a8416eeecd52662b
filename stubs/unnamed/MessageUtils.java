// Stands in for kotlin's outlined index check failure: appends the input length and throws.
package unnamed;

public final class MessageUtils {
    public static void appendLength(int length, StringBuilder message) {
        message.append(length);
        throw new IndexOutOfBoundsException(message.toString());
    }
}
