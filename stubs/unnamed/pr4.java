// Stands in for Compose's TextStyle under an obfuscated name; text styles are inert.
package unnamed;

public final class pr4 {
}
