/*
 * Moves an alpha animator toward a target. It snaps when animation is disabled, animates
 * otherwise, and does nothing if alpha already equals the target. invoke picks a FadeStep from the
 * current alpha. animateAndRemember passes the previously stored trigger, then stores the new one
 * for the next call.
 */
package unnamed

import androidx.compose.runtime.MutableState

class FadeAnimator(
    private val animator: AlphaAnimator,
    private val target: Float,
    private val enabled: Boolean,
    private val trigger: FadeStep,
    private val lastTrigger: MutableState<FadeStep?>
) {

    suspend fun invoke() {
        val duration: FadeStep?
        if (!AlphaValue.equal(animator.current.value.alpha, target)) {
            if (!enabled) {
                val targetValue = AlphaValue(target)
                animator.snapTo(targetValue)
            } else {
                val currentAlpha = animator.current.value.alpha
                // Alpha 0 picks FadeStart(0) and alpha 1 picks FadeMid; any other alpha passes
                // null.
                duration = if (AlphaValue.equal(currentAlpha, 0.0f)) {
                    FadeStart(0L)
                } else if (AlphaValue.equal(currentAlpha, 1.0f)) {
                    FadeMid()
                } else if (AlphaValue.equal(currentAlpha, 0.0f)) {
                    FadeEnd()
                } else {
                    null
                }
                AlphaAnimations.animateTo(animator, target, duration, trigger)
            }
        }
    }

    suspend fun animateAndRemember() {
        if (AlphaValue.equal(animator.current.value.alpha, target)) {
            return
        }
        if (!enabled) {
            val targetValue = AlphaValue(target)
            animator.snapTo(targetValue)
        } else {
            AlphaAnimations.animateTo(animator, target, lastTrigger.value, trigger)
        }
        // The trigger is saved even after a snap, so the next animated call receives it as the
        // previous step.
        lastTrigger.value = trigger
    }
}
