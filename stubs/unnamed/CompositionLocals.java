// Stands in for Compose's CompositionLocalMap under the session detail's name.
package unnamed;

public interface CompositionLocals {
}
