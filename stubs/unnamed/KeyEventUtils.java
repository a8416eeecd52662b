// Stands in for Compose's drawWithCache modifier (the selection handle's drawing); drawing is inert.
package unnamed;

public final class KeyEventUtils {
    /** rememberSaveable: the value init gives, remembered (nothing is saved across a process here). */
    public static Object rememberSaveable(Object[] inputs, Supplier init, Composer composer, int changed) {
        Object value = composer.rememberedValue();
        if (value == ComposerHelpers.a) {
            value = init.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }

    public static FlowStage attach(FlowStage modifier, Consumer2 onDraw) {
        return modifier;
    }
}
