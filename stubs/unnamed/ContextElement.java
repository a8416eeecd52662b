// Stands in for a kotlinx coroutine context element (the Job that ov3.b() makes) under the name
// StoreLinks uses.
package unnamed;

public interface ContextElement extends Cancellable {
}
