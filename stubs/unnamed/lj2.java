// Stands in for Compose's endInputSession of a text field state (merged under an obfuscated name);
// the Compose stand-in holds no input session.
package unnamed;

public final class lj2 {
    private lj2() {
    }

    public static void J(xb2 state) {
    }
}
