/*
 * A message request of the result writer (a snackbar's visuals): the message text and how long it
 * stays (1: short).
 */
package unnamed

data class TaskRequest(@JvmField val message: String, @JvmField val duration: Int)
