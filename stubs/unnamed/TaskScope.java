// Stands in for kotlinx.coroutines.CoroutineScope under the name the app's launched actions capture.
package unnamed;

public interface TaskScope extends CoroutineScope {
}
