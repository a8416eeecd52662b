// Stands in for Compose's Alignment.Vertical under an obfuscated name.
package unnamed;

public interface zw {
}
