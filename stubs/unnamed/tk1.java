// Stands in for Compose's FontWeight under an obfuscated name; f is Bold. Text styles are inert.
package unnamed;

public final class tk1 {
    public static final tk1 f = new tk1();
    public static final tk1 d = new tk1();
    public static final tk1 e = new tk1();
}
