/*
 * Restores a backup from JSON in two separate steps: restoreDatabaseJson replaces database rows,
 * and applySettingsJson rewrites preference stores. The database step accepts two layouts. One is
 * a generic dump under allTables, copied by matching live column names. The other is a fixed
 * layout of five named arrays, inserted field by field. Both layouts run inside one transaction,
 * so success is marked only after every insert. The settings step writes each store and then
 * assigns the same value to the matching in-memory flow field, so observers see restored values at
 * once.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import java.io.IOException
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject

// Writes database rows and settings from a backup JSON back into storage.
object BackupRestorer {
    /**
     * Replaces all rows of the database behind db with the rows in dbJson. If allTables is
     * present, the generic path runs and returns early. Otherwise the fixed-layout path runs.
     * Either way, a JSONException or IOException thrown inside the try reaches endTransaction
     * without setTransactionSuccessful having run.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun restoreDatabaseJson(db: RangeSource, dbJson: JSONObject) {
        if (dbJson.has("allTables")) {
            val tables = dbJson.getJSONArray("allTables")
            // Only tables in the live schema are emptied or filled. Backup tables missing from it
            // are skipped by the name check below, so a backup from a different schema restores
            // just the tables both share.
            val existingTables = listTableNames(db).toSet()

            db.beginTransaction()
            try {
                db.execSQL("PRAGMA foreign_keys=OFF")

                // Reset: clear all target tables
                for (table in existingTables) {
                    // Each table name is wrapped in backticks, and any backtick inside it is
                    // doubled, so a`b becomes `a``b`. Every existing table is emptied, including
                    // tables the backup does not mention.
                    db.execSQL("DELETE FROM `${table.replace("`","``")}`")
                }

                // Restore rows for all existing tables
                for (i in 0 until tables.length()) {
                    val tableObj = tables.getJSONObject(i)
                    val name = tableObj.getString("name")
                    if (!existingTables.contains(name)) continue

                    val rows = tableObj.getJSONArray("rows")
                    // Row keys are filtered against the live column names. Backup fields for
                    // columns that no longer exist are dropped. Columns absent from the backup row
                    // are left out of the INSERT entirely.
                    val columns = getColumnNames(db, name)

                    for (r in 0 until rows.length()) {
                        val row = rows.getJSONObject(r)
                        val keys = row.keys().asSequence().filter { columns.contains(it) }.toList()
                        // A row with no matching column produces no INSERT, rather than a
                        // statement with an empty column list.
                        if (keys.isEmpty()) continue

                        // Placeholders, column list and values all come from the same filtered key
                        // list in the same order, so they line up. Keys id and name give (id,name)
                        // VALUES (?,?).
                        val placeholders = keys.joinToString(",") { "?" }
                        val colList = keys.joinToString(",") { it }
                        val values = keys.map { k ->
                            val v = row.opt(k)
                            // Values are converted for binding. A missing value or JSON null
                            // becomes SQL NULL. An object tagged with __type blob is decoded from
                            // Base64 in its b64 field back into bytes. Anything else, including an
                            // untagged object, is passed unchanged.
                            when (v) {
                                null, JSONObject.NULL -> null
                                is JSONObject -> {
                                    // blob representation
                                    if (v.optString("__type") == "blob") {
                                        val b64 = v.optString("b64", "")
                                        android.util.Base64.decode(b64, android.util.Base64.DEFAULT)
                                    } else v
                                }
                                else -> v
                            }
                        }.toTypedArray()

                        db.execSQL(
                            "INSERT INTO `${name.replace("`","``")}`($colList) VALUES ($placeholders)",
                            values
                        )
                    }
                }

                // Restore sqlite_sequence (if present in payload)
                if (dbJson.has("sqliteSequence")) {
                    val seq = dbJson.getJSONArray("sqliteSequence")
                    // When the payload carries a sequence list, it replaces the whole
                    // sqlite_sequence table. Entries for tables missing from the live schema are
                    // skipped, and an entry without seq is stored as 0.
                    db.execSQL("DELETE FROM sqlite_sequence")
                    for (i in 0 until seq.length()) {
                        val o = seq.getJSONObject(i)
                        val n = o.getString("name")
                        if (existingTables.contains(n)) {
                            db.execSQL(
                                "INSERT INTO sqlite_sequence(name, seq) VALUES (?, ?)",
                                arrayOf(n, o.optLong("seq", 0L))
                            )
                        }
                    }
                }

                db.execSQL("PRAGMA foreign_keys=ON")
                // Reached only after all deletes and inserts have succeeded. Any earlier throw
                // skips it, and endTransaction still runs in finally.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            // Ends the call so the fixed-layout restore below never runs for a generic dump.
            return
        }

        // All five arrays are read before the transaction begins. A backup missing any of them
        // fails with JSONException before any row is deleted.
        val clientsArr = dbJson.getJSONArray("clients")
        val attachmentsArr = dbJson.getJSONArray("clientAttachments")
        val notesArr = dbJson.getJSONArray("sessionNotes")
        val reportsArr = dbJson.getJSONArray("reportRuns")
        val consentsArr = dbJson.getJSONArray("aiConsents")

        db.beginTransaction()
        try {
            // Reset
            db.execSQL("DELETE FROM client_attachments")
            db.execSQL("DELETE FROM session_notes")
            db.execSQL("DELETE FROM report_runs")
            db.execSQL("DELETE FROM ai_consents")
            db.execSQL("DELETE FROM clients")

            // Each loop keeps the largest id it inserted. For ids 4, 9 and 2 the maximum is 9, and
            // an empty array leaves 0. The five maxima are passed to resetSqliteSequence after all
            // inserts.
            var maxId = 0L
            for (i in 0 until clientsArr.length()) {
                val o = clientsArr.getJSONObject(i)
                val id = o.getLong("id")
                maxId = maxOf(maxId, id)
                // Ids are inserted explicitly, so clientId values in the other arrays still point
                // at the same clients. Tags and notes use optString, so a missing one is stored as
                // an empty string. The remaining fields are required and throw when absent.
                db.execSQL(
                    "INSERT INTO clients(id, name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES (?, ?, ?, ?, ?, ?)",
                    arrayOf(
                        id,
                        o.getString("name"),
                        o.optString("tags"),
                        o.optString("notes"),
                        o.getLong("createdAtUtcMs"),
                        o.getLong("updatedAtUtcMs")
                    )
                )
            }

            var maxAttachId = 0L
            for (i in 0 until attachmentsArr.length()) {
                val o = attachmentsArr.getJSONObject(i)
                val id = o.getLong("id")
                maxAttachId = maxOf(maxAttachId, id)
                // The image is required and stored as raw bytes. A malformed Base64 string makes
                // decode throw IllegalArgumentException, which is not caught here.
                val img = android.util.Base64.decode(o.getString("imageDataB64"), android.util.Base64.DEFAULT)
                db.execSQL(
                    "INSERT INTO client_attachments(id, clientId, name, mimeType, imageData, createdAtUtcMs) VALUES (?, ?, ?, ?, ?, ?)",
                    arrayOf(id, o.getLong("clientId"), o.getString("name"), o.getString("mimeType"), img, o.getLong("createdAtUtcMs"))
                )
            }

            var maxNoteId = 0L
            for (i in 0 until notesArr.length()) {
                val o = notesArr.getJSONObject(i)
                val id = o.getLong("id")
                maxNoteId = maxOf(maxNoteId, id)
                // Every session note field is required; getString and getLong throw on a missing
                // key.
                db.execSQL(
                    "INSERT INTO session_notes(id, clientId, title, body, createdAtUtcMs) VALUES (?, ?, ?, ?, ?)",
                    arrayOf(id, o.getLong("clientId"), o.getString("title"), o.getString("body"), o.getLong("createdAtUtcMs"))
                )
            }

            var maxReportId = 0L
            for (i in 0 until reportsArr.length()) {
                val o = reportsArr.getJSONObject(i)
                val id = o.getLong("id")
                maxReportId = maxOf(maxReportId, id)
                // A report stores its type, title, content and the number of sessions it was built
                // from. All seven fields are required.
                db.execSQL(
                    "INSERT INTO report_runs(id, clientId, type, title, content, sourceSessionCount, createdAtUtcMs) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    arrayOf(
                        id,
                        o.getLong("clientId"),
                        o.getString("type"),
                        o.getString("title"),
                        o.getString("content"),
                        o.getInt("sourceSessionCount"),
                        o.getLong("createdAtUtcMs")
                    )
                )
            }

            var maxConsentId = 0L
            for (i in 0 until consentsArr.length()) {
                val o = consentsArr.getJSONObject(i)
                val id = o.getLong("id")
                maxConsentId = maxOf(maxConsentId, id)
                // Consent rows use the column names client_id and signed_at_utc_ms, while the JSON
                // keys stay clientId and signedAtUtcMs.
                db.execSQL(
                    "INSERT INTO ai_consents(id, client_id, signed_at_utc_ms) VALUES (?, ?, ?)",
                    arrayOf(id, o.getLong("clientId"), o.getLong("signedAtUtcMs"))
                )
            }

            // Reset AUTOINCREMENT counters to max(imported id)
            resetSqliteSequence(db, "clients", maxId)
            resetSqliteSequence(db, "client_attachments", maxAttachId)
            resetSqliteSequence(db, "session_notes", maxNoteId)
            resetSqliteSequence(db, "report_runs", maxReportId)
            resetSqliteSequence(db, "ai_consents", maxConsentId)

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Requires the userPrefs, secureSettings, asrSettings and reportTypePrefs objects.
     * getJSONObject throws on a missing one only when its section is reached, after earlier
     * sections have already been written. aiChatHistory and appLock are optional. Each value is
     * persisted first and then assigned to its flow field.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun applySettingsJson(context: Context, repo: LlmSettingsRepository, root: JSONObject) {
        // ===== User preferences =====
        val up = root.getJSONObject("userPrefs")

        // Each optX default applies when a key is absent. A sparse backup therefore resets missing
        // settings to these defaults instead of keeping the current values.
        TimerSettings.setWatchEnabled(context, up.optBoolean("watchEnabled", true))
        // Falls back through the alternative minute keys, in order, when a key is missing.
        val migratedDefaultMinutes = up.optInt(
            "defaultSessionMinutes",
            up.optInt(
                "defaultRecordingMinutes",
                up.optInt(
                    "lastStartMinutes",
                    up.optInt("timerPreset2", 50)
                )
            )
        )
        // A backup holding only lastStartMinutes = 45 yields 45. With none of the four keys
        // present, the result is 50.
        TimerSettings.setDefaultRecordingMinutes(context, migratedDefaultMinutes)
        TimerSettings.setTimerEndSound(context, up.optString("timerEndSound", "aurora"))
        TimerSettings.setTimerEndSoundEnabled(context, up.optBoolean("timerEndSoundEnabled", true))
        TimerSettings.setTimerPrealertEnabled(context, up.optBoolean("timerPrealertEnabled", true))
        TimerSettings.setTimerPrealertMinutes(context, up.optInt("timerPrealertMinutes", 5))
        TimerSettings.setTimerPrealertInfo(context, up.optString("timerPrealertInfo", "EEEE"))
        TimerSettings.setTimerEndInfo(context, up.optString("timerEndInfo", "ENDE"))
        TimerSettings.setWatchVibrateOnly(context, up.optBoolean("watchVibrateOnly", false))
        TimerSettings.setColorScheme(context, up.optString("colorScheme", "gold"))
        TimerSettings.setInitialSetupCompleted(context, up.optBoolean("initialSetupCompleted", false))
        TimerSettings.setSecurityBiometricEnabled(context, up.optBoolean("securityBiometricEnabled", true))

        // persist = true stores the flag now. The block at the end of this method may switch it
        // off again.
        TimerSettings.setDesktopReportGeneration(
            context,
            up.optBoolean("desktopReportGenerationEnabled", false),
            persist = true
        )
        val hasChoiceConfirmedFlag = up.has("desktopReportGenerationChoiceConfirmed")
        val hasLegacyDesktopFlag = up.has("desktopReportGenerationEnabled")
        // Older backups without the confirmation key count as confirmed whenever they contain the
        // desktop flag at all. A backup with only desktopReportGenerationEnabled = false gives
        // choiceConfirmed = true. A backup with neither key gives false.
        val legacyChoiceConfirmed = hasChoiceConfirmedFlag || hasLegacyDesktopFlag
        val choiceConfirmed = if (hasChoiceConfirmedFlag) {
            up.optBoolean("desktopReportGenerationChoiceConfirmed", false)
        } else {
            legacyChoiceConfirmed
        }

        // Persist and reflect in the runtime flow.
        TimerSettings.loadPreferences(context)
        // loadPreferences runs first so that preferences is set before this write. The ?. call
        // skips the write if it is still null.
        TimerSettings.preferences?.edit {
            putBoolean("desktop_report_generation_choice_confirmed", choiceConfirmed)
        }
        TimerSettings._desktopReportChoiceConfirmed.value = choiceConfirmed

        // ===== Secure / LLM settings =====
        val ss = root.getJSONObject("secureSettings")

        // Each missing model field falls back to its built-in default. All three are written in
        // one edit and then assigned to their flows.
        val modelId = ss.optString("modelId", "google/gemma-4-E2B-it-qat-q4_0-gguf")
        val modelRev = ss.optString("modelRevision", "main")
        val modelFile = ss.optString("modelFilename", "gemma-4-E2B_q4_0-it.gguf")

        repo.prefs.edit {
            putString("model_id", modelId)
            putString("model_revision", modelRev)
            putString("model_filename", modelFile)
        }
        repo._modelIdFlow.value = modelId
        repo._modelRevisionFlow.value = modelRev
        repo._modelFilenameFlow.value = modelFile

        val promptProfile = ss.optString("promptProfileId", "general")
        repo.prefs.edit { putString("prompt_profile_id", promptProfile) }
        repo._promptProfileFlow.value = promptProfile

        val customPrefix = ss.optString("customPromptPrefix", "")
        repo.prefs.edit { putString("custom_prompt_prefix", customPrefix) }
        repo._customPromptPrefixFlow.value = customPrefix

        // Out-of-range levels are clamped, so 7 becomes 3 and -1 becomes 0. A missing value gives
        // 3.
        val cpuLevel = ss.optInt("reportCpuLimitLevel", 3)
            .coerceIn(0, 3)
        repo.prefs.edit { putInt("report_cpu_limit_level", cpuLevel) }
        repo._reportCpuLimitFlow.value = cpuLevel

        // Clamped to 0..3 like the CPU level, with a default of 1.
        val attachmentDetailLevel = ss.optInt("chatAttachmentDetailLevel", 1)
            .coerceIn(0, 3)
        repo.prefs.edit { putInt("chat_attachment_detail_level", attachmentDetailLevel) }
        repo._attachmentDetailLevelFlow.value = attachmentDetailLevel

        val internetResearchEnabled = ss.optBoolean("internetResearchEnabled", false)
        repo.prefs.edit { putBoolean("internet_research_enabled", internetResearchEnabled) }
        repo._internetResearchFlow.value = internetResearchEnabled

        val chatReasoningEnabled = ss.optBoolean("aiChatReasoningEnabled", false)
        repo.prefs.edit { putBoolean("ai_chat_reasoning_enabled", chatReasoningEnabled) }
        repo._reasoningFlow.value = chatReasoningEnabled

        val ionosCloudEnabled = ss.optBoolean("ionosCloudEnabled", false)
        repo.prefs.edit { putBoolean("ionos_cloud_enabled", ionosCloudEnabled) }
        repo._ionosCloudFlow.value = ionosCloudEnabled

        // Provider-specific model names are not taken from the backup; the stored
        // model name of the current provider is cleared instead.
        val ionosChatModel = ss.optString("ionosChatModel", "")
        // The current provider is read once and decides which stored chat and embedding model
        // names are cleared. The provider selection itself is never changed by a restore.
        val currentCloudProvider = repo.cloudProviderFlow.value
        // A client instance is created here but not used.
        OkHttpClient()
        // This when is used as an expression, so it must cover every provider. Adding a provider
        // requires a branch here and in the two matching whens below.
        val modelClearKey = when (currentCloudProvider) {
            AiProvider.MISTRAL -> "mistral_chat_model"
            AiProvider.IONOS -> "ionos_chat_model"
        }
        repo.prefs.edit { putString(modelClearKey, "") }
        // Whichever key was cleared, this same chat model flow is reset to empty.
        repo._ionosChatModelFlow.value = ""

        val ionosEmbModel = ss.optString("ionosEmbeddingModel", "")
        // A client instance is created here but not used.
        OkHttpClient()
        val embeddingClearKey = when (currentCloudProvider) {
            AiProvider.MISTRAL -> "mistral_embedding_model"
            AiProvider.IONOS -> "ionos_embedding_model"
        }
        repo.prefs.edit { putString(embeddingClearKey, "") }
        repo._ionosEmbeddingModelFlow.value = ""

        // A blank or missing key removes the stored key of the current provider.
        val ionosKey = if (!ss.has("ionosApiKey") || ss.isNull("ionosApiKey")) "" else ss.optString("ionosApiKey").trim()
        // An explicit JSON null counts as missing. Otherwise the value is trimmed, so a
        // whitespace-only key also takes the removal branch. In both branches the pref name comes
        // from the current provider. The has-key flow is true only when a non-blank key was
        // written.
        if (ionosKey.isBlank()) {
            val apiKeyPref = when (repo.cloudProviderFlow.value) {
                AiProvider.MISTRAL -> "mistral_api_key"
                AiProvider.IONOS -> "ionos_api_key"
            }
            repo.prefs.edit { remove(apiKeyPref) }
            repo._hasIonosApiKeyFlow.value = false
        } else {
            val provider = repo.cloudProviderFlow.value
            val apiKeyPref = when (provider) {
                AiProvider.MISTRAL -> "mistral_api_key"
                AiProvider.IONOS -> "ionos_api_key"
            }
            repo.prefs.edit { putString(apiKeyPref, ionosKey.trim()) }
            repo._hasIonosApiKeyFlow.value = ionosKey.trim().isNotBlank()
        }

        // ===== ASR settings =====
        val asr = root.getJSONObject("asrSettings")
        val appCtx = context.applicationContext
        // ASR values are written to their own preferences file, opened through
        // SecurePreferencesOpener with the application context.
        val asrPrefs = SecurePreferencesOpener.open(appCtx, appCtx, "psyclock_asr_settings")

        val modelFolderValue = asr.optString("modelFolder").trim()
        // A blank folder keeps the stored folder rather than clearing it. Retention is clamped to
        // at least 0, so -5 is stored as 0.
        if (modelFolderValue.isNotBlank()) {
            asrPrefs.edit { putString("model_folder", modelFolderValue) }
        }
        asrPrefs.edit { putBoolean("store_transcript", asr.optBoolean("storeTranscript", false)) }
        asrPrefs.edit { putInt("transcript_retention_min", asr.optInt("retentionMinutes", 0).coerceAtLeast(0)) }

        // ===== Report type prefs =====
        val rt = root.getJSONObject("reportTypePrefs")
        val ctx = context.applicationContext
        val appCtx2 = ctx.applicationContext
        val keys = EncryptedPrefsKeys(appCtx2)
        // Key material is created when needed before the report-type file is opened with it. The
        // three JSON strings are stored as given, and a missing one is stored as an empty string.
        keys.createIfNeeded()

        EncryptedSharedPrefsFactory.open(appCtx2, "psyclock_report_types", keys.getOrCreate())
            .edit {
                putString("report_types_json", rt.optString("reportTypesJson", ""))
                putString("enabled_optional_system_types_json", rt.optString("enabledOptionalJson", ""))
                putString("disabled_default_system_types_json", rt.optString("disabledDefaultJson", ""))
            }

        // Ensure in-memory report type registry is reloaded from restored prefs
        ReportTypeRegistry.loaded = false
        ReportTypeRegistry.load(context)

        // ===== AI chat history =====
        val historyJson = root.optJSONObject("aiChatHistory")
        // Holding the ChatHistoryStore lock makes load, replace and persist one step for any other
        // code that synchronizes on the same object. The current history is loaded first. When the
        // backup has no aiChatHistory, the loaded history stays as it is.
        synchronized(ChatHistoryStore) {
            ChatHistoryStore.load(context)
            if (historyJson != null) {
                val sessions = ChatHistoryStore.groupSessions(
                    ChatHistoryStore.parseSessions(historyJson.optString("sessionsJson", ""))
                )
                // A blank selectedSessionId is passed as null. The id is resolved against the
                // freshly grouped sessions, and those sessions and that id are then written to
                // both the flows and storage.
                val selectedId = ChatHistoryStore.resolveSelectedId(
                    historyJson.optString("selectedSessionId").takeIf { it.isNotBlank() },
                    sessions
                )
                ChatHistoryStore._sessions.value = sessions
                ChatHistoryStore._selectedId.value = selectedId
                ChatHistoryStore.persist(context, sessions, selectedId)
            }
        }

        // ===== App lock =====
        val lock = root.optJSONObject("appLock")
        val store = PasswordStore(context)
        // With no appLock in the backup, every password field, the failure count and the lockout
        // time are removed, and the app is marked unlocked.
        if (lock == null) {
            store.prefs.edit {
                remove("password_algo")
                remove("password_iterations")
                remove("password_salt")
                remove("password_hash")
                remove("failed_attempts")
                remove("locked_until_utc_ms")
            }
            store._passwordSetFlow.value = false
            store._lockState.value = AppLockState.UNLOCKED
        } else {
            val hash = lock.optString("passwordHash", "")
            val salt = lock.optString("passwordSalt", "")
            if (hash.isBlank() || salt.isBlank()) {
                // Treat incomplete credentials as no password set.
                store.prefs.edit {
                    remove("password_algo")
                    remove("password_iterations")
                    remove("password_salt")
                    remove("password_hash")
                    remove("failed_attempts")
                    remove("locked_until_utc_ms")
                }
                store._passwordSetFlow.value = false
                store._lockState.value = AppLockState.UNLOCKED
            } else {
                store.prefs.edit {
                    putString("password_algo", lock.optString("passwordAlgo", "pbkdf2_sha256"))
                    // Iterations are raised to at least 120000, so a backup claiming 50000 stores
                    // 120000. The failure count and lockout time are clamped to be non-negative.
                    putInt("password_iterations", lock.optInt("passwordIterations", 210_000).coerceAtLeast(120_000))
                    putString("password_salt", salt)
                    putString("password_hash", hash)
                    putInt("failed_attempts", lock.optInt("failedAttempts", 0).coerceAtLeast(0))
                    putLong("locked_until_utc_ms", lock.optLong("lockedUntilUtcMs", 0L).coerceAtLeast(0L))
                }
                // Both flows are derived from the values just written, using the store's own
                // checks instead of the raw JSON.
                store._passwordSetFlow.value = store.isPasswordConfigured()
                store._lockState.value = store.currentLockState()
            }
        }

        // Ensure runtime flows are updated to the restored values immediately.
        val appCtx3 = context.applicationContext
        TimerSettings.loadPreferences(appCtx3)
        ReportingHelper.TYPE_DEFAULT.initialize(appCtx3)
        // After every section is written, desktop report generation is switched off if both it and
        // the watch are enabled. The off state is persisted only when the desktop choice has been
        // confirmed.
        if (ReportingHelper.settings.desktopReportGenerationEnabled.value && TimerSettings.watchEnabled.value) {
            TimerSettings.setDesktopReportGeneration(
                appCtx3,
                enabled = false,
                persist = TimerSettings.desktopReportChoiceConfirmed.value
            )
        }
    }
}
