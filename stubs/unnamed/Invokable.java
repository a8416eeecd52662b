// Stands in for kotlin.Function (every function type) under the name the app uses: Action0 and
// Consumer2 are Invokables.
package unnamed;

public interface Invokable {
}
