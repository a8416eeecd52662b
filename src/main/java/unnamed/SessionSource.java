package unnamed;

/**
 * Supplies a session snapshot on request through its single getter.
 */
public interface SessionSource {

    SessionSnapshot getSession();
}
