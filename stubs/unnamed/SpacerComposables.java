// Stands in for Compose's Spacer under the home page's name; hands on to Spacers.
package unnamed;

public final class SpacerComposables {
    public static void spacer(Composer composer, FlowStage modifier) {
        Spacers.spacer(composer, modifier);
    }
}
