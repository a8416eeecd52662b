/*
 * A client as desktop sync lists it: id and name.
 */
package unnamed

data class ClientRecord(val id: Long, val name: String)
