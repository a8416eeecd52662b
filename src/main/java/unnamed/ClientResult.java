/*
 * The outcome of renaming a client: invalid name, missing client, a name another client already has
 * (RenamedClientId, carrying that client's id) or success.
 */
package unnamed;

public interface ClientResult {
}
