// Stands in for a Compose singleton lambda merged under this name: CONTENT is an empty composable block.
package unnamed;

public final class CompositionKey {
    public static final kotlin.jvm.functions.Function2 CONTENT = (composer, changed) -> kotlin.Unit.INSTANCE;
}
