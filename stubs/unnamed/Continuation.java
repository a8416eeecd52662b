// Stands in for kotlin.coroutines.Continuation under the name the app uses.
package unnamed;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
