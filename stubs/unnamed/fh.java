// Stands in for ComposeUiNode's property setter lambdas under an obfuscated name; they are inert.
package unnamed;

public final class fh {
}
