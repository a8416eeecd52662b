// Stands in for Compose's PointerInputScope under an obfuscated name (no pointer input here).
package unnamed;

public interface se3 {
}
