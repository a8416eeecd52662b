// Stands in for Compose's CompositionLocalMap under the name the home page uses (ComposeState is it).
package unnamed;

public interface LocalValueMap extends LocalMap {
}
