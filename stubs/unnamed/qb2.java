// Stands in for Compose's PlatformTextInputMethodRequest.
package unnamed;

public interface qb2 {
}
