/*
 * Supplies the current GeneratedNotes session on request.
 */
package unnamed;

public interface SessionProvider2 {
    GeneratedNotes getSession();
}
