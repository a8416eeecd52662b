/*
 * Maps one input value to an AsyncResult, for chaining asynchronous steps.
 */
package unnamed;

public interface FutureMapper {
    AsyncResult apply(Object obj);
}
