/*
 * The session screen's prompt dialog: while the report generation choice is not confirmed, it asks
 * whether reports are made on the desktop; OK confirms, Cancel dismisses.
 */
package unnamed

import com.ixvenix.psyclock.R

object PromptDialogs {
    @JvmStatic
    fun PromptDialog(uiDeps: UiDependencies, confirmed: Boolean, onDismiss: ym1, onConfirm: ym1, onResult: Action0, composer: fo0, changed: Int) {
        if (confirmed) {
            onResult.invoke()
            return
        }
        composer.emitLayout(false) {
            composer.emitText(composer.context.getString(R.string.session_prompt_message))
            composer.emitButton(onConfirm, true) { composer.emitText(composer.context.getString(R.string.common_ok)) }
            composer.emitButton(onDismiss, true) { composer.emitText(composer.context.getString(R.string.common_cancel)) }
        }
    }
}
