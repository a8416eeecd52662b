/*
 * Prepares SQL text into a cursor, and can be closed as an AutoCloseable.
 */
package unnamed;

public abstract interface StatementProvider extends AutoCloseable {
    SqlCursor prepare(final String sql);
}
