/*
 * Adds access to a SessionState on top of the SessionContract members.
 */
package unnamed;

public interface SessionProvider extends SessionContract {
   SessionState getSession();
}
