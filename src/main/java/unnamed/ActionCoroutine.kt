/*
 * Forwards actions: one invoke hands the holder's current value to the target task, and the other
 * picks a target for a runner.
 */
package unnamed

class ActionCoroutine(
    private val holder: ActionHolder? = null,
    private val target: CoroutineTask? = null
) {
    suspend fun invoke(source: ActionSource, event: ActionEvent) {
        // Both holder and target must be set, since null defaults throw here.
        val state = holder!!.value
        target!!.invoke(state)
    }

    // Passes on the first target that differs from the default one, or the default if none does.
    suspend fun invoke(runner: ActionRunner, targets: Array<ActionTarget>) {
        var found: ActionTarget? = null
        for (candidate in targets) {
            if (!LinkIconCache.isEqual(candidate, DefaultTarget.instance)) {
                found = candidate
                break
            }
        }

        runner.accept(found ?: DefaultTarget.instance)
    }
}
