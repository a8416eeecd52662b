/*
 * Rename outcome: the new name is blank.
 */
package unnamed

object InvalidNameResult : ClientResult
