// Stands in for Compose's size of a default text line: width and height packed into a long. The
// Compose stand-in draws no text, so it is a plain 14 by 20 box.
package unnamed;

public final class so4 {
    private so4() {
    }

    public static long b(Object style, Object density, Object fontResolver) {
        return (14L << 32) | 20L;
    }
}
