/*
 * The content of one card of the watch import dialog: the recording and buttons that import it and
 * delete it on the watch.
 */
package unnamed

import com.ixvenix.psyclock.R

/**
 * Draws one card of the watch import dialog as a Compose content lambda: a text naming the entry's
 * key, then an import button and a delete button, each labelled from string resources through the
 * composer. Both buttons act on entry.key through callbacks, and only the composer argument is
 * read when drawing.
 */
class EntryRowContent(
    sessions: List<*>?,
    private val callbacks: ImportCallbacks,
    private val entry: ImportEntry,
    selectable: Boolean,
    messageState: MutableState,
    selectedState: MutableState,
    pickedState: MutableState,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        TextKt.Text(
            composer.context.getString(R.string.watch_import_entry, entry.key), null, 0L, 0L, null, 0L, null, 0L,
            0, false, 0, 0, null, composer, 0, 0, 131070,
        )
        composer.emitButton({
            // importRecordings takes a list, so this one recording is wrapped as a single-element
            // list.
            callbacks.importRecordings(listOf(entry.key))
            kotlin.Unit
        }, true) {
            TextKt.Text(
                StringResources.stringOf(R.string.watch_import_action, composer), null, 0L, 0L, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 0, 0, 131070,
            )
        }
        composer.emitButton({
            // Unlike import, deletion takes the bare key rather than a list.
            callbacks.deleteRecording(entry.key)
            kotlin.Unit
        }, true) {
            TextKt.Text(
                StringResources.stringOf(R.string.common_delete, composer), null, 0L, 0L, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 0, 0, 131070,
            )
        }
        return kotlin.Unit
    }
}
