// Stands in for Compose's Spacer (merged into a renamed helper class): emits nothing.
package unnamed;

public final class SettingsIconCache {
    public static void render(Composer composer, FlowStage modifier) {
    }
}
