/*
 * The desktop sync part of the settings page: the first commit's card (ComposeRenderer kind 4) over
 * the desktop sync manager's status; the connect dialog its connect button opens, with pairing by
 * code (ScopedActionLambda case 6), the same code handed to QrCodeHandler as a scanned link would be
 * (the first commit has no camera scanner) and the connection test (case 3, the manager's last
 * status); and sending the selected client's sessions (else the first client's) to the PC.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ixvenix.psyclock.R
import com.ixvenix.psyclock.mobile.data.db.MobileDb
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object DesktopSyncSection {
    @JvmStatic
    fun show(composer: Composer, deps: AppDependencies) {
        // A group of its own, so its remembered states keep their slots whatever the page shows.
        composer.startGroup(DesktopSyncSection)
        val status = StateCollector.collectAsState(deps.reportRepository.statusFlow, composer) as DesktopSyncStatus?
        val statusMessage = composer.remember { StateFactory.mutableStateOf(null) }
        val connectDialog = composer.remember { StateFactory.mutableStateOf(false) }
        val code = composer.remember { StateFactory.mutableStateOf("") }
        val sending = composer.remember { mutableStateOf("") }
        val isSending = composer.remember { StateFactory.mutableStateOf(false) }
        val connectionDetails = composer.remember { StateFactory.mutableStateOf(null) }
        val testing = composer.remember { StateFactory.mutableStateOf(false) }
        val success = composer.remember { StateFactory.mutableStateOf(false) }
        composer.emitLayout(false) {
            // The card reads the status it is given during composition: the one collected above.
            ComposeRenderer(BooleanFlag { status }, deps, connectDialog, statusMessage, 4).invoke(hk0.INSTANCE, composer as fo0, 1)
            if (connectDialog.value == true) {
                composer.text(composer.string(R.string.desktop_connect_title))
                composer.emitTextField(code.value as String, { value -> code.value = value; kotlin.Unit }) {
                    composer.text(composer.string(R.string.desktop_connect_code))
                }
                composer.button(composer.string(R.string.desktop_connect_pair)) {
                    isSending.value = true
                    ScopedActionLambda(deps, code, isSending, statusMessage, 6).invoke()
                }
                composer.button(composer.string(R.string.desktop_connect_link)) {
                    QrCodeHandler(deps, connectDialog, statusMessage, 2).invoke((code.value as String).trim())
                }
                composer.button(composer.string(R.string.desktop_connect_test)) {
                    testing.value = true
                    val current = deps.reportRepository.statusFlow.value
                    ScopedActionLambda(current?.message.orEmpty(), connectionDetails, testing, success, 3).invoke()
                }
                (connectionDetails.value as String?)?.let { composer.text(it) }
            }
            composer.button(composer.string(R.string.desktop_send_sessions)) {
                MainScope().launch { sendSessions(deps, sending) }
            }
            if (sending.value.isNotBlank()) composer.text(sending.value)
        }
        composer.endGroup(false)
    }

    private suspend fun sendSessions(deps: AppDependencies, sending: MutableState<String>) {
        val clients = deps.schemaRegistry.clients().first()
        val client = clients.firstOrNull { it.id == deps.selectedClientFlow.value } ?: clients.firstOrNull() ?: return
        val notes = MobileDb.Companion.getInstance(deps.context).clientDao().observeSessionNotes(client.id).first()
        val typeKeys = ReportTypeLoader.loadReportTypes(deps.context).map { it.id }
        SessionTransferJob().sendSessionsToPc(deps, notes.map { it.id }, client.id, client.name, ArrayList(typeKeys), sending)
    }

    private fun <T> Composer.remember(make: () -> T): T {
        val slot = rememberedValue()
        @Suppress("UNCHECKED_CAST")
        if (slot !== ComposerHelpers.a) return slot as T
        return make().also { updateRememberedValue(it) }
    }

    private fun Composer.string(id: Int): String = StringResources.stringOf(id, this)

    private fun Composer.text(text: String) {
        TextKt.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, this, 0, 0, 131070)
    }

    private fun Composer.button(label: String, onClick: () -> kotlin.Unit) {
        emitButton({ onClick(); kotlin.Unit }, true) { text(label) }
    }
}
