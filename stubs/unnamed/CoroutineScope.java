// Stands in for kotlinx.coroutines' CoroutineScope under the name the screens use (a StateProvider here).
package unnamed;

public interface CoroutineScope extends StateProvider {
}
