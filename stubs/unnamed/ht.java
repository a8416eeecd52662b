// Stands in for the kind PackedValues holds, under an obfuscated name, as a type.
package unnamed;

public final class ht {
}
