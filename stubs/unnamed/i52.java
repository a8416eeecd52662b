// Stands in for Compose's rememberSaveable (N, and M for a text field value) under an obfuscated name:
// the value init gives at the call's first run, kept in its slot (the stand-in saves no instance state).
package unnamed;

public final class i52 {
    private i52() {
    }

    public static Object N(Object[] inputs, ym1 init, fo0 composer, int changed) {
        Object slot = composer.rememberedValue();
        if (slot == ComposerHelpers.a) {
            slot = init.invoke();
            composer.updateRememberedValue(slot);
        }
        return slot;
    }

    public static MutableState2 M(Object[] inputs, ym1 init, fo0 composer, int changed) {
        return (MutableState2) N(inputs, init, composer, changed);
    }
}
