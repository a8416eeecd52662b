/*
 * Animates one of the host's animatables to 1.0, or fades alpha to 0.0, with emphasis selecting
 * both the target and a duration of 75, 225 or 150.
 */
package unnamed

class FadeAnimationTask(private val host: AppIcons) {

    suspend fun run(emphasis: Int) {
        when (emphasis) {
            0 -> host.fadeAlpha.animateTo(1.0f, i52.W(75, 2, b81.d))
            1 -> host.primaryProgress.animateTo(1.0f, i52.W(225, 2, b81.a))
            2 -> host.secondaryProgress.animateTo(1.0f, i52.W(225, 2, b81.d))
            else -> host.fadeAlpha.animateTo(0.0f, i52.W(150, 2, b81.d))
        }
    }
}
