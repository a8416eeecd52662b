// Stands in for kotlinx.coroutines.CoroutineScope under the name the watch's services use.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface Scope extends CoroutineScope {
}
