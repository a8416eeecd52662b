// Stands in for Compose's PersistentCompositionLocalMap, the type a layout node is given.
package unnamed;

public interface LocalMap {
}
