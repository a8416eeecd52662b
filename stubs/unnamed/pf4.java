// Stands in for Compose's ProvidableCompositionLocal under an obfuscated name.
package unnamed;

public class pf4 extends LocalKey {
    public pf4(Object defaultValue) {
        super(defaultValue);
    }
}
