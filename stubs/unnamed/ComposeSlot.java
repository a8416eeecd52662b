// Stands in for ComposeUiNode's composite key hash apply lambda under the session detail's name; inert.
package unnamed;

public final class ComposeSlot {
}
