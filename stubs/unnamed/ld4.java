// Stands in for Compose's SoftwareKeyboardController under an obfuscated name (the keyboard is inert).
package unnamed;

public final class ld4 extends AudioCallbackImpl {
}
