// Stands in for a merged library class: Compose's CompositionLocalMap lookup (the stand-in's local
// map holds no values, so a local reads as its key's default), kotlinx's CoroutineScope(context)
// factory (scopeOf, create, createScope), Compose's verticalScroll and rememberScrollState (inert
// here) and material3's Card (its content in a vertical layout) and, as a type, Tink's Key (what a
// key parser gives).
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class EmptyContent {
    public static Object lookup(ComposeState map, LocalKey key) {
        return key.defaultValue;
    }

    public static CoroutineScopeHolder scopeOf(CoroutineContext context) {
        return CoroutineScopeFactory.createScope(context);
    }

    public static CoroutineScopeHolder create(CoroutineContext context) {
        return CoroutineScopeFactory.createScope(context);
    }

    public static CoroutineScopeHolder createScope(CoroutineContext context) {
        return CoroutineScopeFactory.createScope(context);
    }

    public static LayoutModifier verticalScroll(LayoutModifier modifier, Object scrollState, boolean enabled) {
        return modifier;
    }

    public static Object rememberScroll(Composer composer) {
        return new Object();
    }

    public static void card(LayoutModifier modifier, Object shape, CardPalette colors, Object elevation,
            ComposableLambdaHolder content, Composer composer, int changed, int defaults) {
        composer.emitLayout(false, () -> content.invoke(null, composer, 6));
    }
}
