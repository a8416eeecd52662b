/*
 * The phone's reports page (page 3 of MainScreenContent), for the client selected in
 * AppDependencies: the client's report drafts (report_runs, newest first), generation of the chosen
 * report categories through ReportGenerationWorker (its status shown when it ends, with the AI
 * consent dialog when it refused for want of consent), a draft's text, delete after its
 * confirm (ScopedActionLambda kind 7), export as text or PDF (ReportExporter) and the
 * passphrase-protected secure export (ExportSecureFileCoroutine).
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.print.PrintManager
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.ixvenix.psyclock.R
import com.ixvenix.psyclock.mobile.data.ReportGenerationWorker
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Draws the phone's reports page as a composable function driven by hand. invoke reads the
 * selected client id, keeps the page's state in remembered slots, and lets ClientReports follow
 * that client's drafts and detail. Category toggles feed Generate, which writes a payload file and
 * enqueues unique WorkManager work. The work's final status goes into the status state, which also
 * carries export results and errors. Opening a draft shows its text with export, secure export and
 * delete actions, and delete needs a confirm step. The remember calls must run in the same order
 * on every pass, because each one takes the next remembered slot.
 */
class ReportsPage(private val deps: AppDependencies) : Function2 {
    /** The selected client's drafts and detail (name, sessions), followed while that client stays selected. */
    private class ClientReports {
        /**
         * The client being followed, or null when none is selected.
         */
        var clientId: Long? = null
        /**
         * Collects both flows for clientId, and is cancelled as a whole when the client changes.
         */
        var job: Job? = null
        val drafts: MutableState = StateFactory.mutableStateOf(emptyList<ReportRecord>())
        val detail: MutableState = StateFactory.mutableStateOf(null)

        fun follow(deps: AppDependencies, id: Long?) {
            // follow runs on every pass, so it returns early while the same client is already
            // being collected. With null and null it also returns, since there is nothing to
            // collect or clear.
            if (id == clientId && (id == null || job != null)) return
            job?.cancel()
            clientId = id
            // The shown data is cleared before the new client's flows emit, so the old client's
            // drafts never appear under the new selection.
            drafts.setValue(emptyList<ReportRecord>())
            detail.setValue(null)
            if (id == null) return
            // Both collectors are children of one job, so cancelling job at the next client change
            // stops both.
            job = MainScope().launch {
                launch { deps.reportDao.reportsForClient(id).collect { drafts.setValue(it) } }
                launch { (deps.schemaRegistry as ClientRepository).clientDetail(id).collect { detail.setValue(it) } }
            }
        }
    }

    override fun invoke(composerArg: Any?, changed: Any?): Any {
        val composer = composerArg as Composer
        composer.startGroup("reports")
        // The selected client id, read as state so that a change of selection redraws the page.
        val clientId = StateCollector.collectAsState(deps.selectedClientState, composer) as Long?
        val reports = remember(composer) { ClientReports() }
        // Each remember takes the next slot in order, so these calls must keep their order and
        // must all run before the early return below.
        val chosen = remember(composer) { StateFactory.mutableStateOf(emptySet<String>()) }
        val status = remember(composer) { StateFactory.mutableStateOf(null) }
        val opened = remember(composer) { StateFactory.mutableStateOf(null) }
        val deleteConfirm = remember(composer) { StateFactory.mutableStateOf(null) }
        val passphrase = remember(composer) { StateFactory.mutableStateOf("") }
        // Called before the null check, so deselecting the client still cancels the collection and
        // clears the drafts.
        reports.follow(deps, clientId)
        val context = composer.context
        text(composer, R.string.reports_title)
        // With no client only the title and a hint are drawn, and the group is ended here so that
        // startGroup and endGroup stay balanced.
        if (clientId == null) {
            text(composer, R.string.reports_no_client)
            composer.endGroup(false)
            return Unit.INSTANCE
        }
        // detail stays null until clientDetail first emits, and Generate is disabled until then.
        val detail = reports.detail.getValue() as ReportCollection?
        composer.emitText(detail?.client?.name ?: "")

        // The active report categories, each a toggle; Generate asks the worker for the chosen ones.
        ReportTypeRegistry.loadReportTypes(context)
        // Only enabled categories are listed, and ids in chosen that are no longer listed are
        // dropped by the filter passed to generate.
        @Suppress("UNCHECKED_CAST")
        val types = (ReportTypeRegistry.reportTypes as List<ReportType>).filter { ReportCategoryRegistry.isEnabled(it.id) }
        @Suppress("UNCHECKED_CAST")
        val selected = chosen.getValue() as Set<String>
        for (type in types) {
            composer.emitButton({
                // Toggles one id: with {a}, tapping a gives {} and tapping b gives {a, b}.
                chosen.setValue(if (type.id in selected) selected - type.id else selected + type.id)
                Unit.INSTANCE
            }, true) { composer.emitText(type.title) }.isSelected = type.id in selected
        }
        composer.emitButton({
            generate(clientId, detail, types.filter { it.id in selected }, status)
            Unit.INSTANCE
        }, detail != null && selected.isNotEmpty()) { text(composer, R.string.reports_generate) }
        // One status line serves generation progress, worker results, export names and errors.
        val shownStatus = status.getValue() as String?
        if (shownStatus != null) {
            composer.emitText(shownStatus)
            // The consent dialog shows only when the status equals the localized consent-error
            // string exactly.
            if (shownStatus == context.getString(R.string.ai_consent_required_error)) {
                // The AI consent dialog: confirm records the client's consent, cancel records nothing.
                ComposeActionLambda(10).invoke(composer, 0)
                composer.emitButton({
                    MainScope().launch {
                        // Records consent with the current time and then clears the status, which
                        // hides the dialog. Generation is not started again here.
                        deps.syncDao.aiConsentDao.recordConsent(clientId, System.currentTimeMillis())
                        status.setValue(null)
                    }
                    Unit.INSTANCE
                }, true) { ComposableLambdaContent(12).invoke(mv3.INSTANCE, composer, 0) }
                composer.emitButton({
                    status.setValue(null)
                    Unit.INSTANCE
                }, true) { ComposableLambdaContent(13).invoke(mv3.INSTANCE, composer, 0) }
                // Sends the bundled consent PDF to the system print service.
                composer.emitButton({
                    (context.getSystemService(android.content.Context.PRINT_SERVICE) as PrintManager)
                        .print("ai-consent", AssetPdfPrintAdapter(context, "ai-consent.pdf"), null)
                    Unit.INSTANCE
                }, true) { ComposableLambdaContent(14).invoke(mv3.INSTANCE, composer, 0) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        for (record in reports.drafts.getValue() as List<ReportRecord>) {
            // Each draft appears as a button that opens it.
            composer.emitButton({
                opened.setValue(record)
                Unit.INSTANCE
            }, true) { composer.emitText(record.title) }
        }
        val shown = opened.getValue() as ReportRecord?
        val open = shown != null && (reports.drafts.getValue() as List<*>).any { (it as ReportRecord).id == shown.id }
        // A draft counts as open only while drafts still hold its id, so a draft deleted elsewhere
        // drops out of view even though opened still keeps the record.
        if (shown != null && open) {
            composer.emitText(shown.rawContent)
            composer.emitButton({
                export(shown, ExportFormat.TEXT, status)
                Unit.INSTANCE
            }, true) { text(composer, R.string.reports_export_text) }
            composer.emitButton({
                export(shown, ExportFormat.PDF, status)
                Unit.INSTANCE
            }, true) { text(composer, R.string.reports_export_pdf) }
            // One passphrase value is kept for the page and is used for whichever draft is open.
            composer.emitTextField(passphrase.getValue() as String, { value: Any? ->
                passphrase.setValue(value)
                Unit.INSTANCE
            }) { text(composer, R.string.reports_passphrase) }
            composer.emitButton({
                secureExport(shown, detail?.client?.name, passphrase.getValue() as String, status)
                Unit.INSTANCE
            }, true) { text(composer, R.string.reports_secure_export) }
            composer.emitButton({
                deleteConfirm.setValue(shown)
                Unit.INSTANCE
            }, true) { text(composer, R.string.reports_delete) }
            composer.emitButton({
                opened.setValue(null)
                Unit.INSTANCE
            }, true) { text(composer, R.string.common_close) }
        }
        val toDelete = deleteConfirm.getValue() as ReportRecord?
        if (toDelete != null) {
            text(composer, R.string.reports_delete_confirm)
            // The confirm button hands the record, the app scope, the deleteConfirm state and the
            // dependencies to the delete action.
            composer.emitButton(ScopedActionLambda(toDelete, deps.appScope, deleteConfirm, deps, 7), true) {
                text(composer, R.string.common_delete)
            }
            composer.emitButton({
                deleteConfirm.setValue(null)
                Unit.INSTANCE
            }, true) { text(composer, R.string.common_cancel) }
        }
        // Closes the group opened by startGroup for the normal path.
        composer.endGroup(false)
        return Unit.INSTANCE
    }

    /**
     * Writes the payload (the chosen categories as "id<TAB>title" lines, a NUL, then the client's
     * session texts) and enqueues the client's unique report generation work, counted by
     * AppDependencies as a report generation task; the work's status is shown when it ends.
     */
    private fun generate(clientId: Long, detail: ReportCollection?, types: List<ReportType>, status: MutableState) {
        val context = deps.context
        @Suppress("UNCHECKED_CAST")
        val sessions = (detail?.sessions ?: emptyList<SessionNote>()) as List<SessionNote>
        // One payload file per client in the cache directory, so a new run for the same client
        // overwrites it. The work data carries only the file's path.
        val payload = File(context.cacheDir, "report_payload_$clientId.txt")
        payload.writeText(types.joinToString("\n") { it.id + "\t" + it.title } + "\n\u0000" +
                sessions.joinToString("\n\n") { it.transcript })
        // Shown at once, before the work is enqueued.
        status.setValue(context.getString(R.string.reports_generation_step_preparing))
        deps.generateReport(TaskType.REPORT_GENERATION, clientId, object : on1 {
            override fun invoke(scope: Any?, completion: Any?): Any {
                val request = OneTimeWorkRequest.Builder(ReportGenerationWorker::class.java)
                    .addTag("report_generation")
                    .setInputData(workDataOf(
                        "client_id" to clientId,
                        "client_name" to (detail?.client?.name ?: ""),
                        "payload_file" to payload.path,
                        "source_session_count" to sessions.size))
                    .build()
                val workManager = WorkManager.getInstance(context)
                // REPLACE cancels any earlier run for this client that has not finished, so only
                // the newest request runs. The replaced run ends as CANCELLED, and its own
                // observer then shows the cancelled text.
                workManager.enqueueUniqueWork("report_generation_client_$clientId", ExistingWorkPolicy.REPLACE, request)
                // LiveData.observeForever must be called on the main thread, so the observer is
                // registered from a post to the main looper.
                Handler(Looper.getMainLooper()).post {
                    val info = workManager.getWorkInfoByIdLiveData(request.id)
                    info.observeForever(object : Observer<WorkInfo?> {
                        override fun onChanged(value: WorkInfo?) {
                            // The observer removes itself at the first finished state. The shown
                            // text is the worker's "status" output if present, otherwise the
                            // cancelled text for CANCELLED, otherwise the state name, such as
                            // FAILED.
                            if (value != null && value.state.isFinished) {
                                info.removeObserver(this)
                                status.setValue(value.outputData.getString("status") ?: if (value.state == WorkInfo.State.CANCELLED)
                                    context.getString(R.string.reports_generation_cancelled) else value.state.name)
                            }
                        }
                    })
                }
                return Unit.INSTANCE
            }
        })
    }

    /** Exports a draft through ReportExporter (its text as the report section) and names the file. */
    private fun export(record: ReportRecord, format: ExportFormat, status: MutableState) {
        // Wraps the draft as a transcript entry with id "report_<id>", its creation time, its
        // title, and its text as the report section.
        val entry = TranscriptEntry("report_${record.id}", record.createdAtUtcMs, 0, record.title, "", "", "",
            record.rawContent, record.type, emptyList<Any>(), false, emptyList<Any>())
        // Runs the exporter on the calling thread, and any exception becomes the status message
        // instead of escaping the click handler.
        val outcome = runCatching {
            ReportExporter(deps.context, entry, format, ExportOptions(false, false, false, false, null),
                ba3(record.title), ba3(""), ba3(""), ba3(""), ba3(record.rawContent), ba3(record.type),
                ba3(emptyList<Any>()), ba3(false), null).invoke(deps.appScope, null) as android.net.Uri
        }
        // On success the status names the exported file by the last path segment of its Uri.
        status.setValue(outcome.fold({ deps.context.getString(R.string.reports_exported, it.lastPathSegment) },
            { it.message ?: it.toString() }))
    }

    /** The passphrase-protected export of a draft, written in the app's scope; names the file or the failure. */
    private fun secureExport(record: ReportRecord, clientName: String?, passphrase: String, status: MutableState) {
        // Runs on the io dispatcher in a fresh MainScope that nothing here cancels, so the export
        // goes on after the page is left.
        MainScope().launch(DefaultDispatchers.io) {
            val outcome = (ExportSecureFileCoroutine(passphrase, record, clientName, record.title, record.rawContent,
                emptyList<Any>(), deps.context, null).invoke(deps.appScope, null) as BoxedResult).value
            // A failure shows its message, and a success shows the file name from the first Uri in
            // the result list.
            val error = ResultUtils.exceptionOrNull(outcome)
            status.setValue(if (error != null) error.message ?: error.toString()
                else deps.context.getString(R.string.reports_exported, ((outcome as List<*>)[0] as android.net.Uri).lastPathSegment))
        }
    }

    private fun text(composer: Composer, id: Int) {
        composer.emitText(composer.context.getString(id))
    }

    /**
     * init runs only the first time this slot is reached, and later passes get the stored value
     * back, so the state lasts across redraws.
     */
    private fun <T> remember(composer: Composer, init: () -> T): T {
        var value = composer.rememberedValue()
        if (value === ComposerHelpers.a) {
            value = init()
            composer.updateRememberedValue(value)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
