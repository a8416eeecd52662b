/*
 * Rename outcome: the client now carries the new name; value is the client as stored.
 */
package unnamed

data class SuccessResult(val value: Any?) : ClientResult
