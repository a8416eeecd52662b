// Stands in for ComposeUiNode's composite key hash apply lambda under an obfuscated name; it is inert.
package unnamed;

public final class ib {
}
