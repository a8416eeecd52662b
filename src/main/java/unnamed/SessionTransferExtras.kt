/*
 * Outside the build: the parts of SessionTransferJob that nothing calls, moved here unchanged.
 * updateNames works on a session editor, entry and repository method that no other file names;
 * trackGesture and applySuggestedSelection are Compose's pointer-drag and text-selection internals.
 */
package unnamed

import kotlinx.coroutines.withContext

class SessionTransferExtras {

    suspend fun updateNames(
        editor: SessionEditor,
        entry: SessionEntry,
        secondary: String,
        tertiary: String,
        payload: String,
        clientId: Long
    ) {
        editor.repository.updateNames(entry.id, entry.groupId, secondary, tertiary, payload, clientId)
    }

    suspend fun PointerScope.trackGesture(
        gesture: GestureState,
        handler: GestureHandler,
        config: GestureConfig,
        startPosition: Long,
        listener: GestureListener
    ) {
        // The session must be stored on the gesture before await starts, because the event and
        // finish callbacks receive this same gesture object.
        gesture.session = handler.begin(config, startPosition)
        gesture.await(
            { handler.onEvent(gesture, listener, this@trackGesture) },
            { handler.onFinish(gesture, config) }
        )
    }

    suspend fun applySuggestedSelection(
        suggester: SelectionSuggester,
        text: String,
        selection: SelectionRange,
        previous: SelectionRange?,
        manager: SelectionManager,
        mapping: OffsetMapper
    ) {
        // Only DefaultSelectionSuggester exposes the dispatcher and the suggest call used here.
        val impl = suggester as DefaultSelectionSuggester
        val suggested: SelectionRange? =
            if (text.length != 0 && !selection.collapsed) {
                withContext(impl.dispatcher) { impl.suggest(selection, text) }
            } else {
                null
            }
        if (suggested != null) {
            // Map the suggested range into the transformed (displayed) text
            val mapped = SelectionRange(
                mapping.toTransformed(suggested.start),
                mapping.toTransformed(suggested.end)
            )
            // The suggestion is applied only if it differs from the previous one, the text did not
            // change while suggest was suspended, and the offset mapping is still the manager's
            // current one.
            if (previous != mapped &&
                manager.currentValue().text.text == text &&
                mapping === manager.offsetMapping
            ) {
                manager.onValueChange(SelectionManager.withSelection(manager.currentValue().text, mapped))
                manager.lastSuggestion = mapped
            }
        }
    }
}
