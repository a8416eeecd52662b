// Stands in for Compose's press-feedback padded content; it shows nothing of its own.
package unnamed;

public final class PaddedContent {
    public static void render(FlowStage modifier, EdgeInsets insets, fo0 composer, int changed, int defaults) {
    }
}
