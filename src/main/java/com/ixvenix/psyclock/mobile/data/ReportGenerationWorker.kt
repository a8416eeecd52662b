/*
 * Runs one background job that turns a stored payload into report drafts for one client, one
 * report category at a time, using a language model. doWork reads the input data and the payload
 * file, checks consent and which categories apply, and waits for the model. For each category it
 * then generates text, checks it with validateReport and saves it as a draft, marking doubtful
 * drafts as provisional so they get reviewed. reportProgress republishes a foreground notification
 * and WorkManager progress data at each step. A finally block always removes the progress
 * notification, and a separate completion notification is posted only on success or when the model
 * is not ready.
 */
package com.ixvenix.psyclock.mobile.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.ixvenix.psyclock.R
import com.ixvenix.psyclock.mobile.data.db.MobileDb
import com.ixvenix.psyclock.mobile.presentation.MainActivity
import com.ixvenix.psyclock.mobile.presentation.ReportGenerationCancelReceiver
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AiServices
import unnamed.AttachmentData
import unnamed.GeneratedReport
import unnamed.LlmModelState
import unnamed.ModelCatalog
import unnamed.ReportCategory
import unnamed.ReportCategoryRegistry
import unnamed.ReportCategoryRequest
import unnamed.ReportDraftRepository
import unnamed.ReportFormMode
import unnamed.ReportGenerationProgressSnapshot
import unnamed.ReportIssue
import unnamed.ReportIssueSeverity
import unnamed.ReportLanguages
import unnamed.ReportSettings
import unnamed.ReportTemplates
import unnamed.ReportTextChecks
import unnamed.ReportValidationResult
import unnamed.TextMatching

/**
 * Runs as a CoroutineWorker, so doWork is suspended and resumed by WorkManager. The only mutable
 * instance state is foregroundEnabled, which reportProgress reads through setForegroundSafely.
 */
class ReportGenerationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Starts true and is switched off for the rest of this run after the first failed
     * setForeground call, so later progress updates skip foreground promotion but still publish
     * progress data.
     */
    private var foregroundEnabled = true

    /**
     * The whole body sits in try/finally so that finishGeneration cancels the progress
     * notification on every exit: early failures, cancellation, thrown exceptions and success
     * alike.
     */
    override suspend fun doWork(): Result {
        val context = applicationContext
        try {
            // Channels must exist before any notification is built on them, and reportProgress is
            // first called further down, so this comes first.
            createNotificationChannels(context)
            val clientId = inputData.getLong(KEY_CLIENT_ID, -1L)
            val clientName = inputData.getString(KEY_CLIENT_NAME) ?: ""
            val payloadPath = inputData.getString(KEY_PAYLOAD_FILE) ?: ""
            val detailLevel = inputData.getInt("source_session_count", 1)
            // The selected attachment ids arrive as one comma-separated string; unparseable
            // entries are dropped rather than failing the job.
            val selectedIds = parseIdList(inputData.getString(KEY_SELECTED_ATTACHMENTS))
            // A blank path or a missing file yields an empty text and an empty request list, which
            // the check below turns into a plain failure.
            val (payloadText, requests) = readPayload(payloadPath)

            // This failure carries no output data, unlike the later failures that report a status,
            // done and total.
            if (clientId <= 0L || payloadText.isBlank() || requests.isEmpty()) {
                return Result.failure()
            }

            val db = MobileDb.Companion.getInstance(context)
            // Consent is checked per client before any settings, model or attachment is touched.
            // Without consent the job fails with a status string and done 0 out of all requested
            // categories.
            if (!db.aiConsentDao().hasConsent(clientId)) {
                return Result.failure(
                    workDataOf(
                        "status" to context.getString(R.string.ai_consent_required_error),
                        "done" to 0,
                        "total" to requests.size,
                        "progress_client_name" to clientName
                    )
                )
            }

            // Both registries are initialized before their values and categories are read below;
            // the four settings values are read once and used for the whole run.
            ReportSettings.init(context)
            ReportCategoryRegistry.init(context)
            val regionCode = ReportSettings.regionCode.value
            val careSetting = ReportSettings.careSetting.value
            val profession = ReportSettings.profession.value
            val reportLanguage = ReportSettings.reportLanguage.value

            // Keeps request order. A request is dropped without a trace if its id is unknown, its
            // category is disabled, or it does not apply to the current region, care setting,
            // profession and report language.
            val matched = ArrayList<Pair<ReportCategoryRequest, ReportCategory>>()
            for (request in requests) {
                val category = ReportCategoryRegistry.find(context, request.id)
                if (category != null &&
                    ReportCategoryRegistry.isEnabled(category.id) &&
                    ReportCategoryRegistry.isApplicable(category, regionCode, careSetting, profession, reportLanguage)
                ) {
                    matched.add(request to category)
                }
            }

            // When nothing survives the filter the job fails with total 0, which is different from
            // the consent failure, where total is the number of requested categories.
            if (matched.isEmpty()) {
                return Result.failure(
                    workDataOf(
                        "status" to context.getString(R.string.reports_generation_no_matching_categories),
                        "done" to 0,
                        "total" to 0,
                        "progress_client_name" to clientName
                    )
                )
            }

            val categories = matched.map { it.first }
            // If two requests share an id, associate keeps the last category, while the categories
            // list still holds both requests, so that category is generated twice.
            val categoriesById = matched.associate { it.first.id to it.second }
            // Comma-joined request ids, published with every progress update as category_types.
            val categoryTypes = categoryTypesOf(categories)

            val attachmentDao = db.clientAttachmentDao()
            // The database read runs on the IO dispatcher. Attachments whose type
            // resolveAttachmentType cannot map to a supported MIME type are skipped, so the model
            // only ever receives PDF, Word, RTF or plain-text data.
            val attachments = withContext(Dispatchers.IO) { attachmentDao.getByIds(selectedIds) }
            val attachmentData = ArrayList<AttachmentData>()
            for (attachment in attachments) {
                val resolved = resolveAttachmentType(attachment.name, attachment.mimeType) ?: continue
                attachmentData.add(AttachmentData(resolved.first, resolved.second, attachment.bytes))
            }

            val drafts = ReportDraftRepository(db.reportRunDao())
            val failures = ArrayList<String>()
            val startedAt = System.currentTimeMillis()
            val startingStatus = context.getString(R.string.reports_pipeline_starting)
            // The first update is in preparing mode. Phase 0.08 maps to 0.08 × 0.08 = 0.64 %
            // overall, which the percent rules raise to 1 %.
            reportProgress(categories, clientName, categoryTypes, startingStatus, 0, "", 0.08f, true)

            // The ticker moves the preparation bar from phase 0.08 toward 1 over 45 s while the
            // model loads. In preparing mode that never shows more than 8 %.
            val modelReady = coroutineScope {
                val ticker = launch {
                    while (isActive) {
                        delay(1_000L)
                        reportProgress(
                            categories, clientName, categoryTypes, startingStatus, 0, "",
                            interpolateProgress(0.08f, 1f, startedAt, 45_000L), true
                        )
                    }
                }
                try {
                    awaitModelReady()
                } finally {
                    // The ticker loops until cancelled, so without this cancel the coroutineScope
                    // would never complete and awaitModelReady's result would never be returned.
                    ticker.cancel()
                }
            }

            // Model not ready: the bar is pushed to its preparing maximum, the completion
            // notification is still posted, and the job fails with only a status.
            if (!modelReady) {
                val notReadyStatus = context.getString(R.string.reports_model_not_ready)
                reportProgress(categories, clientName, categoryTypes, notReadyStatus, 0, "", 1f, true)
                showCompletionNotification(clientName)
                return Result.failure(workDataOf("status" to notReadyStatus))
            }

            // Ids of drafts saved despite problems. They are returned as provisional_draft_ids so
            // the caller can point the user at drafts that need review.
            val provisionalDraftIds = ArrayList<Long>()
            val reviewNotes = ArrayList<String>()
            for ((index, request) in categories.withIndex()) {
                // Stop requests are checked only here, before each category starts, so categories
                // already saved stay in the database when the job ends as cancelled.
                if (isStopped) {
                    return Result.failure(
                        workDataOf("status" to context.getString(R.string.reports_generation_cancelled))
                    )
                }
                // The map and list come from the same matched pairs, so this lookup only misses in
                // a case the construction above does not produce. It still fails with the index
                // reached as done.
                val category = categoriesById[request.id]
                    ?: return Result.failure(
                        workDataOf(
                            "status" to context.getString(R.string.reports_generation_no_matching_categories),
                            "done" to index,
                            "total" to categories.size,
                            "progress_client_name" to clientName
                        )
                    )

                val preparingStatus = context.getString(R.string.reports_generation_step_preparing)
                val categoryStartedAt = System.currentTimeMillis()
                reportProgress(categories, clientName, categoryTypes, preparingStatus, index, request.title, 0.08f, false)

                val generatingStatus = context.getString(R.string.reports_generation_step_generating)
                // Longer source texts get more time; each extra detail level adds 30 s.
                val baseTimeoutMs = when {
                    payloadText.length >= 16000 -> 360_000L
                    payloadText.length >= 10000 -> 300_000L
                    payloadText.length >= 6000 -> 240_000L
                    else -> 180_000L
                }
                // Detail levels below 1 count as 1. Example: a 12 000-character payload gives 300
                // 000 ms, and detail level 3 adds 2 × 30 000, for 360 000 ms in total.
                val generationTimeoutMs = (detailLevel.coerceAtLeast(1) - 1) * 30_000L + baseTimeoutMs
                var currentProgress = 0.18f
                var phaseStartedAt = categoryStartedAt

                // A second ticker spreads the generating phase from 0.18 to 0.97 over the timeout.
                // Example: 90 s into a 180 s timeout gives 0.18 + 0.79 × 0.5 = 0.575. The same
                // timeout is also handed to generateReport.
                val generated: GeneratedReport = coroutineScope {
                    val ticker = launch {
                        while (isActive) {
                            delay(1_000L)
                            currentProgress = interpolateProgress(0.18f, 0.97f, phaseStartedAt, generationTimeoutMs)
                            reportProgress(
                                categories, clientName, categoryTypes, generatingStatus, index,
                                request.title, currentProgress, false
                            )
                        }
                    }
                    try {
                        AiServices.llmHolder.get(applicationContext).manager.generateReport(
                            category, payloadText, attachmentData, reportLanguage, generationTimeoutMs
                        )
                    } finally {
                        // Cancelled in finally so that neither a normal return nor an exception
                        // from generateReport leaves the loop running and blocks the scope.
                        ticker.cancel()
                    }
                }

                // Prefers the formatted document text and falls back to the plain text when that
                // is blank after trimming.
                val draftText = generated.documentText.trim().ifBlank { generated.plainText.trim() }
                val validation = validateReport(category, generated, reportLanguage)
                val checkingStatus = context.getString(R.string.reports_generation_step_checking)
                reportProgress(categories, clientName, categoryTypes, checkingStatus, index, request.title, 0.985f, false)
                currentProgress = 0.985f

                // Any one condition is enough: empty output, output copied word for word from the
                // source text, issues reported by the generator, or a failed validation.
                val needsReview = draftText.isBlank() ||
                    looksLikeSourceEcho(draftText, payloadText) ||
                    generated.issues.isNotEmpty() ||
                    !validation.passed

                if (needsReview) {
                    // The review reason is the first non-blank value found, in this order: a
                    // generator issue, the first validation issue message (which can be a
                    // warning), and the first missing entry.
                    var reason = generated.issues.firstOrNull() ?: ""
                    if (reason.isBlank()) {
                        reason = validation.issues.firstOrNull()?.message ?: ""
                    }
                    if (reason.isBlank()) {
                        reason = generated.missing.firstOrNull() ?: ""
                    }
                    // A flawed draft with text is still saved, under a prefixed title, and counted
                    // as provisional. Only a draft with no text becomes a failure, and that
                    // failure decides the job's final status.
                    if (draftText.isNotBlank()) {
                        val draftTitle = context.getString(R.string.reports_draft_title_prefix, category.title)
                        val draftId = drafts.saveDraft(
                            clientId, category.id, draftTitle, draftText, detailLevel, System.currentTimeMillis()
                        )
                        provisionalDraftIds.add(draftId)
                        reviewNotes.add(reason.ifBlank { context.getString(R.string.reports_draft_review_required) })
                        val reviewingStatus = context.getString(R.string.reports_generation_step_reviewing)
                        reportProgress(categories, clientName, categoryTypes, reviewingStatus, index, request.title, 0.97f, false)
                        currentProgress = 0.97f
                    } else {
                        failures.add(
                            if (reason.isNotBlank()) {
                                context.getString(R.string.reports_category_generation_failed_reason, request.title, reason)
                            } else {
                                context.getString(R.string.reports_category_generation_failed, request.title)
                            }
                        )
                    }
                } else {
                    val savingStatus = context.getString(R.string.reports_generation_step_saving)
                    reportProgress(categories, clientName, categoryTypes, savingStatus, index, request.title, 0.998f, false)
                    currentProgress = 0.998f
                    // A draft that passed is saved under the model's display title, or the
                    // category title when that is blank.
                    val draftTitle = generated.displayTitle.ifBlank { category.title }
                    drafts.saveDraft(
                        clientId, category.id, draftTitle, draftText, detailLevel, System.currentTimeMillis()
                    )
                }

                currentProgress = 0.18f
                // After each category, done becomes index + 1 with phase 0. Example: with 4
                // categories, after the first one the bar shows 0.23 + 0.08 = 31 %. After the last
                // one done equals total, which forces 100 %.
                val completed = index + 1
                phaseStartedAt = System.currentTimeMillis()
                val completedStatus = context.getString(R.string.reports_progress_completed, completed, categories.size)
                reportProgress(
                    categories, clientName, categoryTypes, completedStatus, completed, "",
                    if (completed >= categories.size) 1f else 0f, false
                )
            }

            val reviewRequired = provisionalDraftIds.isNotEmpty()
            // Failures take priority over review notes in the status text. Several failure lines
            // are joined with newlines.
            val status = when {
                failures.isNotEmpty() -> failures.joinToString("\n")
                reviewRequired -> context.getString(
                    R.string.reports_generation_provisional_review_required,
                    provisionalDraftIds.size
                )
                else -> context.getString(R.string.reports_all_created)
            }
            // With provisional drafts but no failures the job still succeeds. It returns
            // review_required and the draft ids as a LongArray.
            if (failures.isEmpty()) {
                showCompletionNotification(clientName)
                return Result.success(
                    workDataOf(
                        "status" to status,
                        "review_required" to reviewRequired,
                        "provisional_draft_ids" to provisionalIdsData(provisionalDraftIds)
                    )
                )
            }
            // Any failed category fails the whole job, even though drafts for the other categories
            // were already saved. done is reported as the full category count because every
            // category was attempted.
            return Result.failure(
                workDataOf(
                    "status" to status,
                    "done" to categories.size,
                    "total" to categories.size,
                    "progress_client_name" to clientName
                )
            )
        } finally {
            finishGeneration(context)
        }
    }

    /**
     * Returns true at once when the remote model setting is on, without loading anything locally,
     * and also when the local model is already loaded. Otherwise it waits up to 180 s for Gemma 4
     * models or 45 s for others, passing 200 ms as the second argument to awaitReady.
     */
    private suspend fun awaitModelReady(): Boolean {
        val context = applicationContext
        AiServices.init(context)
        if (AiServices.settings().remoteModelEnabled.flow.value) {
            return true
        }
        val llm = AiServices.llmHolder.get(context).manager
        if (llm.isModelLoaded()) {
            return true
        }
        val config = llm.config()
        // Larger models need more time to load.
        val waitMs = if (ModelCatalog.isGemma4Model(config.selectedModelId.flow.value, config.modelFileName.flow.value)) {
            180_000L
        } else {
            45_000L
        }
        val ready = llm.awaitReady(waitMs, 200L)
        if (!ready) {
            val llmContext = llm.context
            val current = llm.config()
            val modelId = current.selectedModelId.flow.value
            val modelFileName = current.modelFileName.flow.value
            // Describes why the model is not ready; only used for diagnostics.
            val reason = if (modelFileName.isNotBlank() && llm.modelFile(modelFileName).exists()) {
                when (llm.state.value) {
                    is LlmModelState.Loading -> if (ModelCatalog.isGemma4Model(modelId, modelFileName)) {
                        llmContext.getString(R.string.llama_model_gemma4_loading_timeout)
                    } else {
                        llmContext.getString(R.string.llama_model_loading_timeout)
                    }
                    is LlmModelState.Failed, LlmModelState.Idle -> llmContext.getString(R.string.ai_chat_model_not_ready)
                }
            } else {
                llmContext.getString(R.string.ai_chat_model_not_ready)
            }
        }
        return ready
    }

    /**
     * Builds both the user-facing notification and the WorkManager progress data from one
     * snapshot, so the UI and the notification always show the same percent, status and counts.
     */
    private suspend fun reportProgress(
        categories: List<ReportCategoryRequest>,
        clientName: String,
        categoryTypes: String,
        status: String,
        doneCount: Int,
        currentCategoryTitle: String,
        phaseProgress: Float,
        preparing: Boolean
    ) {
        // total is at least 1, so the share division below never divides by zero, and done and
        // phase are clamped to valid ranges.
        val total = categories.size.coerceAtLeast(1)
        val done = doneCount.coerceIn(0, total)
        val phase = phaseProgress.coerceIn(0f, 1f)
        // The first 8 % belong to preparation, the rest is shared by the categories.
        val categoryShare = 0.92f / total
        // Preparing maps phase 0..1 onto 0..8 %. Otherwise each category owns 0.92 / total of the
        // bar. Example: total 4, done 1, phase 0.5 gives 0.23 × 0.5 + 0.23 + 0.08 = 0.425, which
        // is 42 %.
        val overall = (if (preparing) phase * 0.08f else categoryShare * phase + (done * categoryShare + 0.08f))
            .coerceIn(0f, 1f)
        // 100 % is shown only when every category is done. Otherwise the value stays between 1 and
        // 99, so a running job never reads 0 % or complete.
        val percent = when {
            done >= total -> 100
            overall <= 0f -> 1
            else -> (overall * 100f).toInt().coerceIn(1, 99)
        }
        val snapshot = ReportGenerationProgressSnapshot(
            status, done, total, clientName, categoryTypes, currentCategoryTitle, percent
        )

        val context = applicationContext
        val clientId = inputData.getLong(KEY_CLIENT_ID, -1L)
        val cancelIntent = Intent(context, ReportGenerationCancelReceiver::class.java)
            .putExtra(KEY_CLIENT_ID, clientId)
        // Uses the client id's hash as the request code, so cancel intents for different clients
        // stay separate and FLAG_UPDATE_CURRENT only refreshes the extra for the same client.
        val cancelPendingIntent = PendingIntent.getBroadcast(
            context,
            clientId.hashCode(),
            cancelIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val remaining = (total - done).coerceAtLeast(0)
        val clientLabel = clientName.ifBlank { context.getString(R.string.reports_default_client_name) }
        val compactText = context.getString(R.string.reports_notification_progress_compact, percent, remaining)
        val expandedText = context.getString(
            R.string.reports_notification_progress_expanded,
            status,
            currentCategoryTitle.ifBlank { clientLabel },
            percent
        )
        val openIntent = Intent(context, MainActivity::class.java)
            .setAction(ACTION_OPEN_REPORTS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The open intent uses the progress notification id as its request code, so it is kept
        // apart from the completion notification's intent, which uses the other id.
        val openPendingIntent = PendingIntent.getActivity(
            context,
            PROGRESS_NOTIFICATION_ID,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The notification is ongoing and alerts only once, so repeated updates every second
        // refresh it silently instead of sounding again.
        val notification = NotificationCompat.Builder(context, PROGRESS_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(context.getString(R.string.reports_notification_progress_title))
            .setContentText(compactText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(expandedText))
            .setSubText(clientLabel)
            .setContentIntent(openPendingIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(100, percent.coerceIn(0, 100), false)
            .addAction(0, context.getString(R.string.reports_notification_open), openPendingIntent)
            .addAction(0, context.getString(R.string.common_cancel), cancelPendingIntent)
            .build()
        // The data-sync foreground service type is passed on Android Q and later. Older versions
        // get 0.
        val serviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
            0
        }
        setForegroundSafely(ForegroundInfo(PROGRESS_NOTIFICATION_ID, notification, serviceType))

        // These keys match the ones used in the failure output data, so a reader can use the same
        // key names for progress and final results.
        setProgress(
            workDataOf(
                "status" to snapshot.status,
                "done" to snapshot.done,
                "total" to snapshot.total,
                "progress_client_name" to snapshot.clientName,
                "category_types" to snapshot.categoryTypes,
                "current_category_title" to snapshot.currentCategoryTitle,
                "progress_percent" to snapshot.progressPercent
            )
        )
    }

    /**
     * Any exception from setForeground is swallowed. The worker keeps running as ordinary
     * background work, and later calls return at once.
     */
    private suspend fun setForegroundSafely(foregroundInfo: ForegroundInfo) {
        if (!foregroundEnabled) return
        runCatching {
            setForeground(foregroundInfo)
        }.onFailure {
            foregroundEnabled = false
        }
    }

    /**
     * Removes the ongoing progress notification first, so only the completion notice stays. It
     * auto-cancels when tapped and opens the reports screen.
     */
    private fun showCompletionNotification(clientName: String) {
        val context = applicationContext
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(PROGRESS_NOTIFICATION_ID)
        val openIntent = Intent(context, MainActivity::class.java)
            .setAction(ACTION_OPEN_REPORTS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val openPendingIntent = PendingIntent.getActivity(
            context,
            COMPLETE_NOTIFICATION_ID,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, COMPLETE_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setContentTitle(context.getString(R.string.reports_notification_done_title))
            .setContentText(
                context.getString(
                    R.string.reports_notification_done_text,
                    clientName.ifBlank { context.getString(R.string.reports_default_client_name) }
                )
            )
            .setContentIntent(openPendingIntent)
            .setAutoCancel(true)
            .addAction(
                0,
                context.getString(R.string.reports_notification_open),
                openPendingIntent
            )
            .build()
        notificationManager.notify(COMPLETE_NOTIFICATION_ID, notification)
    }

    /**
     * Maps an attachment to a file name and a supported MIME type, or returns null
     * when the attachment type cannot be passed to the model.
     */
    private fun resolveAttachmentType(fileName: String, mimeType: String): Pair<String, String>? {
        val mime = mimeType.lowercase(Locale.ROOT)
        val name = fileName.trim().ifBlank { "Anhang" }
        val lowerName = name.lowercase(Locale.ROOT)
        return when {
            mime == "application/pdf" || lowerName.endsWith(".pdf") ->
                (if (!lowerName.endsWith(".pdf")) "$name.pdf" else name) to "application/pdf"
            mime == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" ||
                lowerName.endsWith(".docx") ->
                (if (!lowerName.endsWith(".docx")) "$name.docx" else name) to
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            mime == "application/msword" || lowerName.endsWith(".doc") ->
                (if (!lowerName.endsWith(".doc")) "$name.doc" else name) to "application/msword"
            mime == "application/rtf" || lowerName.endsWith(".rtf") ->
                (if (!lowerName.endsWith(".rtf")) "$name.rtf" else name) to "application/rtf"
            mime == "text/plain" || mime.startsWith("text/") || lowerName.endsWith(".txt") ||
                lowerName.endsWith(".csv") || lowerName.endsWith(".md") || lowerName.endsWith(".log") ||
                lowerName.endsWith(".json") ->
                (if ('.' !in lowerName) "$name.txt" else name) to "text/plain"
            else -> null
        }
    }

    /**
     * Every issue is collected rather than stopping at the first one. Only issues with ERROR
     * severity make the result fail.
     */
    private fun validateReport(
        category: ReportCategory,
        report: GeneratedReport,
        languageOverride: String?
    ): ReportValidationResult {
        val title = report.title
        val summary = report.summary
        val text = report.report
        val missing = report.missing
        val formMode = category.formMode
        val issues = ArrayList<ReportIssue>()
        val missingEntries = missing.map { it.trim() }.filter { it.isNotBlank() }
        val template = ReportTemplates.templates[category.templateId]
        val lockedForm = formMode == ReportFormMode.LOCKED_FORM
        val defaultStyle = category.sectionStyle == "default"

        // Headings come from the template when it defines sections. Otherwise the category's own
        // section list is used.
        var requiredSections: List<String> = template?.sections?.map { it.title } ?: emptyList()
        if (requiredSections.isEmpty()) {
            requiredSections = category.sections
        }

        for (field in category.requiredFields) {
            when (field) {
                "summary" -> if (summary.trim().isEmpty()) {
                    issues.add(ReportIssue("missing_field", "Missing required field: summary"))
                }
                "report" -> if (text.trim().isEmpty()) {
                    issues.add(ReportIssue("missing_field", "Missing required field: report"))
                }
                "title" -> if (title.trim().isEmpty()) {
                    issues.add(ReportIssue("missing_field", "Missing required field: title"))
                }
                "missing" -> if (missingEntries.size != missing.size) {
                    issues.add(ReportIssue("missing_not_array", "Field 'missing' must be an array."))
                }
            }
        }

        // Split the report into sections by the position of each required heading.
        val normalizedText = text.replace("\r", "")
        // Each heading counts only where it stands on a line of its own; the first such line is
        // taken. The found headings are then sorted by their position in the text.
        val headingPositions = requiredSections.mapNotNull { heading ->
            Regex(headingPattern(heading)).find(normalizedText, 0)?.let { heading to it.range.first }
        }.sortedBy { it.second }
        val sectionContents = LinkedHashMap<String, String>()
        headingPositions.forEachIndexed { index, (heading, start) ->
            val match = Regex(headingPattern(heading)).find(normalizedText, start)
            if (match != null) {
                // A section's content runs from the end of its heading line to the start of the
                // next found heading, or to the end of the text. Example: "Befund" at 10 and
                // "Plan" at 80 give Befund the text between its line end and 80.
                val end = headingPositions.getOrNull(index + 1)?.second ?: normalizedText.length
                sectionContents[heading] = normalizedText.substring((match.range.last + 1).coerceAtMost(end), end).trim()
            }
        }

        if (ReportTextChecks.hasPromptLeakage(text)) {
            issues.add(ReportIssue("prompt_leakage", "Report contains prompt, source-label or meta-text remnants."))
        }
        if (ReportTextChecks.hasPatientRoleConflict(text)) {
            issues.add(
                ReportIssue(
                    "patient_role_conflict",
                    "Report inconsistently switches between patient gender/role wording."
                )
            )
        }
        if (ReportTextChecks.hasRepetition(text)) {
            issues.add(ReportIssue("repetition", "Report contains repeated passages."))
        }

        for (heading in requiredSections) {
            // A heading counts as present even when it only appears inside running text, because a
            // plain substring match is accepted alongside the own-line pattern.
            val present = text.contains(heading) || Regex(headingPattern(heading)).containsMatchIn(text)
            if (!present) {
                issues.add(ReportIssue("missing_section", "Missing required section heading: $heading"))
            }
        }

        val foundOrder = sectionContents.keys.toList()
        // foundOrder lists only headings found on their own line, by position. A missing heading
        // therefore also makes it differ from the required list and raises section_order.
        if (requiredSections.isNotEmpty() && foundOrder.isNotEmpty() && foundOrder != requiredSections) {
            issues.add(ReportIssue("section_order", "Section headings are not in the required order."))
        }

        // Duplicate headings are flagged only for categories whose section style is not "default".
        if (!defaultStyle) {
            for (heading in requiredSections) {
                if (Regex(headingPattern(heading)).findAll(text.replace("\r", "")).count() > 1) {
                    issues.add(ReportIssue("duplicate_section", "Section heading appears multiple times: $heading"))
                }
            }
        }

        // The language is taken from the trimmed, normalized override when given. Otherwise it is
        // the template's language, then the category's first language, then "en". It decides the
        // placeholder text for missing sections.
        val language = languageOverride?.trim()?.takeIf { it.isNotBlank() }?.let { ReportLanguages.normalize(it) }
            ?: if (template != null) template.language else category.languages.firstOrNull() ?: "en"
        val placeholder = ReportTextChecks.missingSectionPlaceholder(language)

        for (heading in requiredSections) {
            val content = (sectionContents[heading] ?: "").trim()
            when {
                content.isBlank() ->
                    issues.add(ReportIssue("empty_section", "Section has no content: $heading"))
                content.equals(heading, ignoreCase = true) ->
                    issues.add(ReportIssue("empty_section", "Section only repeats its own heading: $heading"))
                ReportTextChecks.isFormalFallback(content) ->
                    issues.add(
                        ReportIssue(
                            "formal_fallback",
                            "Section contains a formal fallback notice and should be reviewed: $heading",
                            ReportIssueSeverity.WARNING
                        )
                    )
                // A section holding only the missing-section placeholder matters only for locked
                // forms. There, an empty missing list is an error, and otherwise some missing
                // entry must refer to the heading.
                content.equals(placeholder, ignoreCase = true) -> {
                    if (missingEntries.isEmpty() && formMode == ReportFormMode.LOCKED_FORM) {
                        issues.add(
                            ReportIssue(
                                "missing_tracking",
                                "Missing section must also be represented in the missing list: $heading"
                            )
                        )
                    } else if (lockedForm) {
                        // An entry references the section if it contains the heading or enough of its longer words.
                        val referenced = missingEntries.any { entry ->
                            val normalizedEntry = TextMatching.normalize(entry)
                            val normalizedHeading = TextMatching.normalize(heading)
                            if (normalizedEntry.contains(normalizedHeading)) {
                                true
                            } else {
                                // Only words of four or more characters count, and at most two of
                                // them must appear. Example: three such words need two hits. A
                                // heading with no long words gives 0 ≥ 0, so any entry refers to
                                // it.
                                val words = normalizedHeading.split(' ').filter { it.length >= 4 }
                                val hits = if (words.isEmpty()) 0 else words.count { normalizedEntry.contains(it) }
                                hits >= words.size.coerceAtMost(2)
                            }
                        }
                        if (!referenced) {
                            issues.add(
                                ReportIssue(
                                    "missing_tracking",
                                    "Missing list must reference the placeholder section: $heading"
                                )
                            )
                        }
                    }
                }
            }
        }

        for (rule in category.forbiddenRules) {
            // Only the text before the first period, then before the first colon, is searched,
            // ignoring case. Example: "Diagnoses: never state" searches for "Diagnoses".
            val needle = rule.substringBefore('.').substringBefore(':').trim()
            if (needle.isNotBlank() && text.contains(needle, ignoreCase = true)) {
                issues.add(ReportIssue("forbidden_content", "Potentially forbidden content matched rule: $rule"))
            }
        }

        // The formal_fallback issue is created as WARNING, so on its own it never fails
        // validation.
        val passed = issues.none { it.severity == ReportIssueSeverity.ERROR }
        return ReportValidationResult(issues, passed)
    }

    companion object {
        private const val KEY_CLIENT_ID = "client_id"
        private const val KEY_CLIENT_NAME = "client_name"
        private const val KEY_PAYLOAD_FILE = "payload_file"
        private const val KEY_SELECTED_ATTACHMENTS = "selected_attachment_ids"

        private const val PROGRESS_CHANNEL_ID = "report_generation_progress"
        private const val COMPLETE_CHANNEL_ID = "report_generation_complete"
        private const val PROGRESS_NOTIFICATION_ID = 3300
        private const val COMPLETE_NOTIFICATION_ID = 3301
        private const val ACTION_OPEN_REPORTS = "com.ixvenix.psyclock.action.OPEN_REPORTS"

        /**
         * Interpolates progress between two values by the time elapsed since the start.
         * Since the LLM doesn't report progress during generation, we simulate it based on elapsed time.
         */
        fun interpolateProgress(
            fromProgress: Float,
            toProgress: Float,
            generationStartTime: Long,
            estimatedGenerationTimeMs: Long
        ): Float {
            // Elapsed time is clamped to zero and the ratio to 0..1, so the result always lies
            // between the two bounds. A non-positive estimate jumps straight to toProgress.
            val elapsed = System.currentTimeMillis() - generationStartTime
            val progress = if (estimatedGenerationTimeMs > 0) {
                (elapsed.coerceAtLeast(0) / estimatedGenerationTimeMs.toFloat()).coerceIn(0f, 1f)
            } else {
                1f
            }
            return fromProgress + (toProgress - fromProgress) * progress
        }

        private fun createNotificationChannels(context: Context) {
            // Notification channels exist only from Android O, so on older versions this returns
            // and the builder's channel ids are ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val manager = context.getSystemService(NotificationManager::class.java) ?: return
            manager.createNotificationChannel(
                NotificationChannel(
                    PROGRESS_CHANNEL_ID,
                    context.getString(R.string.reports_notification_progress_title),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
            manager.createNotificationChannel(
                NotificationChannel(
                    COMPLETE_CHANNEL_ID,
                    context.getString(R.string.reports_notification_done_title),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        private fun finishGeneration(context: Context) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.cancel(PROGRESS_NOTIFICATION_ID)
        }

        /**
         * Example: "3, 7,x,,9" gives [3, 7, 9]. Null or empty input gives an empty list.
         */
        private fun parseIdList(raw: String?): List<Long> =
            raw?.split(',')?.mapNotNull { it.trim().toLongOrNull() }.orEmpty()

        private fun readPayload(path: String): Pair<String, List<ReportCategoryRequest>> {
            val file = File(path)
            if (path.isBlank() || !file.isFile) return "" to emptyList()
            return ReportCategoryRequest.decodePayload(file.readText())
        }

        private fun categoryTypesOf(categories: List<ReportCategoryRequest>): String =
            categories.joinToString(",") { it.id }

        private fun provisionalIdsData(ids: List<Long>): LongArray = ids.toLongArray()

        /**
         * True only when the whole trimmed draft appears word for word inside the source text. An
         * empty draft never counts as an echo.
         */
        private fun looksLikeSourceEcho(draftText: String, sourceText: String): Boolean {
            val draft = draftText.trim()
            return draft.isNotEmpty() && sourceText.contains(draft)
        }

        /**
         * Multiline pattern for a line holding only the heading, with optional whitespace and
         * colon. The heading is escaped so its characters match literally. Example: "  Plan:"
         * matches the heading "Plan".
         */
        private fun headingPattern(heading: String): String =
            "(?m)^\\s*" + Regex.escape(heading) + "\\s*:?\\s*$"
    }

}
