// Stands in for Compose's ProvidableCompositionLocal of the Context (LocalContext): a composer gives its own context.
package unnamed;

public class ContextKey extends LocalKey {
    public ContextKey(Object defaultValue) {
        super(defaultValue);
    }
}
