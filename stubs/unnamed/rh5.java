// Stands in for the type of Compose's Composer.Empty under an obfuscated name.
package unnamed;

public interface rh5 {
}
