// Stands in for Compose's stylus handwriting flag: not supported in the Compose stand-in.
package unnamed;

public final class fh4 {
    public static boolean a = false;

    private fh4() {
    }
}
