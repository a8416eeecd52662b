// Stands in for kotlinx.coroutines' CoroutineScope under the name SuspendBlockCoroutine's receiver uses:
// the real one.
package unnamed

typealias CoroutineScopeValue = kotlinx.coroutines.CoroutineScope
