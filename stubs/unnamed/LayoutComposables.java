// Stands in for Compose's verticalScroll, rememberScrollState and material3's Card under the home
// page's name; hands on to EmptyContent's (scrolling inert, a card's content in a column).
package unnamed;

public final class LayoutComposables {
    public static FlowStage verticalScroll(FlowStage modifier, ScrollPosition state, boolean enabled) {
        return EmptyContent.verticalScroll(modifier, state, enabled);
    }

    public static ScrollPosition rememberScrollState(Composer composer) {
        return EmptyContent.rememberScroll(composer);
    }

    public static void card(FlowStage modifier, Object shape, Object colors, Object elevation, Object content,
            Composer composer, int changed, int defaults) {
        EmptyContent.card(modifier, shape, colors, elevation, (kotlin.jvm.functions.Function3) content, composer, changed, defaults);
    }
}
