// Stands in for ComposeUiNode's property setters under the session detail's name; they are inert.
// CONTENT is a Compose singleton lambda merged under this name: an empty composable block.
package unnamed;

public final class CompositionKey {
    public static final kotlin.jvm.functions.Function2 CONTENT = (composer, changed) -> kotlin.Unit.INSTANCE;
}
