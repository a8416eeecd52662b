/*
 * Tracks a pointer gesture, updating which pressed entry is selected and which is the candidate,
 * until the gesture ends or another handler takes it.
 */
package unnamed

class ItemSelectionCoroutine(
    private val stateHolder: BooleanFlag,
    private val selected: MutableName,
    private val candidate: MutableName
) {
    suspend fun invoke(scope: PointerAwaitScope) {
        // Any ending condition sets this, and the rest of the current pass still runs.
        var shouldForceKeep = false
        while (!shouldForceKeep) {
            val res: SelectionResult = scope.awaitEvent(SelectionStage.Main)

            // The gesture ends when every entry is released, or when any entry is consumed or lies
            // outside the node size plus touch padding.
            var allReleased = true
            for (entry in res.entries) {
                if (!ElementUtils.isReleased(entry)) {
                    allReleased = false
                    break
                }
            }
            if (allReleased) {
                shouldForceKeep = true
            }

            for (entry in res.entries) {
                if (entry.isConsumed() || ElementUtils.isOutOfBounds(entry, scope.node.size, scope.touchPadding())) {
                    shouldForceKeep = true
                    break
                }
            }

            // Type 2 also sets the shared flag.
            if (res.type == 2) {
                stateHolder.value = true
                shouldForceKeep = true
            }

            // The final stage is awaited on every pass, even one that is already ending.
            val finalRes: SelectionResult = scope.awaitEvent(SelectionStage.Final)
            for (entry in finalRes.entries) {
                if (entry.isConsumed()) {
                    shouldForceKeep = true
                    break
                }
            }

            // If the selected pointer was released, selection moves to the first pressed entry,
            // and with none pressed the loop ends; selected must hold an ItemEntry here.
            if (SelectionUtils.isPointerReleased(res, (selected.value as ItemEntry).id)) {
                var target: ItemEntry? = null
                for (entry in res.entries) {
                    if (entry.pressed) {
                        target = entry
                        break
                    }
                }

                if (target == null) {
                    shouldForceKeep = true
                    continue
                }
                selected.value = target
                candidate.value = target
            } else {
                // Otherwise the candidate becomes the entry with the selected id, or null if this
                // event lacks it.
                var match: ItemEntry? = null
                for (entry in res.entries) {
                    if (CoroutineScopeFactory.valuesEqual(entry.id, (selected.value as ItemEntry).id)) {
                        match = entry
                        break
                    }
                }

                candidate.value = match
            }
        }
    }
}
