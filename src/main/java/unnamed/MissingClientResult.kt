/*
 * Rename outcome: no client has the given id.
 */
package unnamed

object MissingClientResult : ClientResult
