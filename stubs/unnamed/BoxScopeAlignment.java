// Stands in for Compose's BoxScope.align; modifiers are inert.
package unnamed;

public final class BoxScopeAlignment {
    public static FlowStage align(FlowStage modifier, Object alignment) {
        return modifier;
    }
}
