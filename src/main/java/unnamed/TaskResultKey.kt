/*
 * How a result writer's message ended (a snackbar's result).
 */
package unnamed

enum class TaskResultKey {
    DISMISSED,
    ACTION_PERFORMED,
}
