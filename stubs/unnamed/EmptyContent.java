// Stands in for a merged library class; here Compose's CompositionLocalMap lookup: the stand-in's
// local map holds no values, so a local reads as its key's default.
package unnamed;

public class EmptyContent {
    public static Object lookup(ComposeState map, LocalKey key) {
        return key.defaultValue;
    }
}
