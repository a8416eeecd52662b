/*
 * The client the watch recordings are filed under: a counter of changes and the client, if any.
 */
package unnamed

data class ClientState(val version: Int, val client: Any?)
