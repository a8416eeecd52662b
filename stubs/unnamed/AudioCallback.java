// Stands in for Compose's SoftwareKeyboardController under a renamed name (a type; AudioCallbackImpl implements it).
package unnamed;

public interface AudioCallback {
}
