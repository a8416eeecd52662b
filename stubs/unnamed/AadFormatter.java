// Stands in for kotlin's outlined string concatenation of a message and a number.
package unnamed;

public final class AadFormatter {
    public static String o(int number, String message) {
        return message + number;
    }

    public static String withNumber(int number, String message) {
        return message + number;
    }
}
