/*
 * Compose foundation's fling step (ScrollingLogic), merged by R8 into TranscriptSaveContinuation:
 * runs a fling along the scroll orientation and writes the returned velocity back on that axis.
 * Nothing calls it, and the Compose stand-in has no scrolling: it stays outside the build.
 */
package unnamed

internal suspend fun ScrollScope.flingScroll(
    logic: ScrollingLogic,
    result: VelocityRef,
    available: Velocity,
): Unit {
    val scope = FlingScope(logic, this)
    val behavior = logic.flingBehavior
    val previous = result.value
    val orientation = logic.orientation
    // Only the axis that matches the orientation is flung, after reverseIfNeeded; the result is
    // reversed back and replaces just that axis of the previous value, so the other axis keeps its
    // old value.
    val initialVelocity = logic.reverseIfNeeded(
        if (orientation == Orientation.Horizontal) available.x else available.y
    )
    val remaining = behavior.performFling(scope, initialVelocity)
    val consumed = logic.reverseIfNeeded(remaining)
    result.value = if (logic.orientation == Orientation.Horizontal) {
        previous.copy(x = consumed)
    } else {
        previous.copy(y = consumed)
    }
}
