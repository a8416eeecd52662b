// Stands in for ComposeUiNode's property setters under the session detail's name; they are inert.
package unnamed;

public final class CompositionKey {
}
