// Stands in for kotlin.coroutines.CoroutineContext.Element under the name the app uses (a type only).
package unnamed;

public interface DisplayText {
}
