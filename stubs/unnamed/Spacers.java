// Stands in for Compose's Spacer; it shows nothing.
package unnamed;

public final class Spacers {
    public static void spacer(Composer composer, FlowStage modifier) {
    }
}
