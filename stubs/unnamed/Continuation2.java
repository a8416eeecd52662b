// Stands in for kotlin.coroutines.Continuation under a second renamed name (see SuspendLambda.create).
package unnamed;

public interface Continuation2 extends Continuation {
}
