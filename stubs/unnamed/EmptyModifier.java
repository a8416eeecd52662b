// Stands in for Compose's Modifier companion (the empty modifier) under a renamed name.
package unnamed;

public final class EmptyModifier {
    public static final FlowStage INSTANCE = LayoutUnits.EMPTY;
}
