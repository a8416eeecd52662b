// Stands in for Compose's PersistentCompositionLocalMap under an obfuscated name.
package unnamed;

public interface tb3 {
}
