// Stands in for Compose's PressGestureScopeImpl under an obfuscated name (no pointer input here).
package unnamed;

public class gh3 {
}
