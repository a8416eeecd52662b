/*
 * An AutoCloseable runner whose execute takes a flag, a two-argument block and a continuation.
 */
package unnamed;

public interface TaskRunner extends AutoCloseable {
    Object execute(boolean flag, BiInvokable block, TaskContinuation continuation);
}
