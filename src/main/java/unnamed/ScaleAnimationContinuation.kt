/*
 * Animates to 1 when active and to 0.8 otherwise, using the given options.
 */
package unnamed

internal suspend fun AlphaAnimator.scaleAnimation(
    active: Boolean,
    options: Callback3,
): Unit {
    val from = if (active) 1f else 0.8f
    val to = from
    animate(to, options)
}
