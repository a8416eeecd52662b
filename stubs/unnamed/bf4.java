// Stands in for Compose's State (a read-only value) under an obfuscated name.
package unnamed;

public interface bf4 {
    Object getValue();
}
