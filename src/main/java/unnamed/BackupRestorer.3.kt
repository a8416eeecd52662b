/*
 * Builds and reads password-encrypted backups, checks generated report text against per-type
 * section templates, and dumps the database and app settings to JSON. The two export methods
 * produce the objects that buildBackupEnvelope wraps under one header. encryptBackup takes plain
 * bytes and returns a JSON record of Base64 fields, and decryptBackup turns that record back into
 * bytes. The format string, schema version and iteration count are shared by all three backup
 * methods and are bound into the cipher's associated data. validateReport stands apart and only
 * gathers issue messages.
 */
package unnamed

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

// This file holds a fragment of the object BackupRestorer: the fixed anchor positions, the
// report validation, and the builders for the encrypted and JSON backups.
// Members used here but declared in other parts:
// fun readColumnValue(cursor: Cursor, index: Int): Any?
// fun listTableNames(database: RangeSource): ArrayList<String>
object BackupRestorer {

    /**
     * Used for every new encryption. decryptBackup reads the count stored in each record, so
     * changing this value keeps older records readable as long as they hold at least 120,000.
     */
    private const val pbkdf2Iterations = 310_000
    /**
     * Written into both the envelope and the encrypted header, and part of the associated data.
     * decryptBackup rejects any other value, so changing this string or the schema version below
     * makes earlier records fail its checks.
     */
    private const val backupFormat = "psyclock-secure-backup-v1"
    private const val backupSchemaVersion = 1

    /**
     * Both exports are nested unchanged, and createdAtUtcMs is the wall-clock time at the moment
     * of the call.
     */
    fun buildBackupEnvelope(databaseJson: JSONObject, settingsJson: JSONObject): JSONObject =
        JSONObject()
            .put("format", backupFormat)
            .put("schemaVersion", backupSchemaVersion)
            .put("createdAtUtcMs", System.currentTimeMillis())
            .put("database", databaseJson)
            .put("settings", settingsJson)

    fun encryptBackup(password: String, plainBytes: ByteArray): JSONObject {
        // A fresh random salt and IV are drawn on every call, so the same password and bytes give
        // different output each time. They also yield a different derived key each time.
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        // The 256-bit derived length gives a 32-byte key, which is what makes the cipher AES-256.
        val keySpec = PBEKeySpec(password.toCharArray(), salt, pbkdf2Iterations, 256)
        val secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec).encoded
        val key = SecretKeySpec(secret, "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        // The associated data is authenticated but not encrypted, for example "format|1|310000".
        // decryptBackup rebuilds it from the stored iterations, so editing that field alters both
        // the key and this string and makes the tag check fail.
        cipher.updateAAD("$backupFormat|$backupSchemaVersion|$pbkdf2Iterations".toByteArray(Charsets.UTF_8))
        // GCM appends the 128-bit tag to the output, so 100 plain bytes become 116 ciphertext
        // bytes.
        val ct = cipher.doFinal(plainBytes)
        // decryptBackup reads only format, schemaVersion, iterations and the three Base64 fields.
        // The kdf and cipher names are not checked on the way back.
        return JSONObject()
            .put("format", backupFormat)
            .put("schemaVersion", backupSchemaVersion)
            .put("kdf", "PBKDF2-HMAC-SHA256")
            .put("iterations", pbkdf2Iterations)
            .put("cipher", "AES-256-GCM")
            .put("saltB64", Base64.encodeToString(salt, Base64.NO_WRAP))
            .put("ivB64", Base64.encodeToString(iv, Base64.NO_WRAP))
            .put("ciphertextB64", Base64.encodeToString(ct, Base64.NO_WRAP))
    }

    /**
     * Returns null, after logging, only when a header check fails. getString throws JSONException
     * for a missing field, and Base64.decode throws IllegalArgumentException on bad input. doFinal
     * throws AEADBadTagException for a wrong password or altered data, so callers must handle both
     * the null and the exceptions.
     */
    fun decryptBackup(encrypted: JSONObject, password: String): ByteArray? {
        if (encrypted.optString("format") == backupFormat) {
            // The -1 default means a missing version never matches.
            if (encrypted.optInt("schemaVersion", -1) == backupSchemaVersion) {
                val iterations = encrypted.optInt("iterations", 0)
                // A missing field defaults to 0 and is rejected. A record with 150,000 passes, and
                // that same count feeds both the key derivation and the associated data.
                if (iterations >= 120_000) {
                    // Decoding with DEFAULT also accepts the single-line NO_WRAP text that
                    // encryptBackup writes.
                    val salt = Base64.decode(encrypted.getString("saltB64"), Base64.DEFAULT)
                    val iv = Base64.decode(encrypted.getString("ivB64"), Base64.DEFAULT)
                    val ct = Base64.decode(encrypted.getString("ciphertextB64"), Base64.DEFAULT)
                    val keySpec = PBEKeySpec(password.toCharArray(), salt, iterations, 256)
                    val secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec).encoded
                    val key = SecretKeySpec(secret, "AES")
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
                    cipher.updateAAD("$backupFormat|$backupSchemaVersion|$iterations".toByteArray(Charsets.UTF_8))
                    return cipher.doFinal(ct)
                }
                unnamed.Logger.e("Invalid KDF iterations")
                return null
            }
            unnamed.Logger.e("Unsupported encrypted schema")
            return null
        }
        unnamed.Logger.e("Invalid encrypted backup format")
        return null
    }

    fun validateReport(type: String, text: String, transcript: String, phraseBlacklist: List<String>): List<String> {
        val issues = checkReport(type, text, phraseBlacklist)
        val customIssues = mutableListOf<String>()

        if (isMetaLine(text)) customIssues += "Bericht enthält Prompt-, Transkript- oder Metatext-Reste"
        // This check runs only for a non-empty list. The same list is also handed to checkReport.
        if (phraseBlacklist.isNotEmpty() && !text.matchesAllPatterns(phraseBlacklist)) customIssues += "Bericht enthält nicht alle vorgegebenen Abschnittsüberschriften"
        if (mentionsBothGenders(text)) customIssues += "Bericht wechselt widersprüchlich zwischen Patient und Patientin"
        if (hasRepeatedLongSentences(text)) customIssues += "Bericht enthält wiederholte Passagen"
        customIssues += detectGenericFindings(text, transcript, type)

        val uniqueCustomIssues = customIssues.toUnique()
        // When no template exists for the type, the result is the checkReport issues followed by
        // the custom ones, with no section checks.
        val spec = templates[type] ?: return (issues + uniqueCustomIssues).distinct()
        val headings = spec.map { it.name }
        val sections = extractSections(text, headings)
        val sectionIssues = mutableListOf<String>()

        spec.forEach { s ->
            val sec = sections[s.name]
            // A missing section adds one issue and skips every further check for that section.
            if (sec == null) {
                sectionIssues += "Abschnitt fehlt oder ist nicht klar erkennbar: ${s.name}"
                return@forEach
            }
            // Sections for which isNoEntryText holds skip both the length and keyword checks.
            if (sec.isNoEntryText()) return@forEach

            val words = sec.split("\\s+".toRegex())
            // Splitting text that has leading whitespace yields an empty first token, hence the
            // blank filter. For example, " a  b" splits into "", "a" and "b", giving wc = 2.
            val wc = words.count { !it.isBlank() }
            // Too few words and isNotReported produce the same single message, not two.
            if (wc < s.minWords || sec.isNotReported()) {
                sectionIssues += "Abschnitt zu knapp oder unvollständig: ${s.name}"
            }

            val secNorm = sec.normalize()
            s.checks.forEach { c ->
                val hits = c.keywords.count { secNorm.contains(it.normalize()) }
                if (hits < c.minHits) {
                    sectionIssues += "Pflichtangabe unklar in '${s.name}': ${c.label}"
                }
            }
        }
        // Section issues come first, then checkReport issues, then custom ones. distinct keeps the
        // first copy of any message repeated across groups.
        return (sectionIssues.toUnique() + issues + uniqueCustomIssues).distinct()
    }

    val Position = CanonicalLayoutSpec(-1.0f, -1.0f)

    val Position2 = CanonicalLayoutSpec(1.0f, -1.0f)

    val Position3 = CanonicalLayoutSpec(-1.0f, 0.0f)

    val Position4 = CanonicalLayoutSpec(0f, 0f)

    val PositionCenterEnd = CanonicalLayoutSpec(1.0f, 0.0f)

    val HashToken = AnchorToken(0f)

    private fun List<String>.toUnique() = distinct()

    /**
     * Each query's cursor is closed by use, even when an exception escapes. Named tables come
     * first with camelCase keys, then a generic dump of every table from listTableNames, then the
     * sqlite_sequence counters. Rows of the named tables therefore appear twice, once in each
     * shape.
     */
    fun exportDatabaseJson(sqlLite: RangeSource): JSONObject {
        val out = JSONObject()
        val clients = JSONArray()
        sqlLite.query("SELECT id, name, tags, notes, createdAtUtcMs, updatedAtUtcMs FROM clients").use { c ->
            val idI = c.getColumnIndexOrThrow("id")
            val nameI = c.getColumnIndexOrThrow("name")
            val tagsI = c.getColumnIndexOrThrow("tags")
            val notesI = c.getColumnIndexOrThrow("notes")
            val createdI = c.getColumnIndexOrThrow("createdAtUtcMs")
            val updatedI = c.getColumnIndexOrThrow("updatedAtUtcMs")
            while (c.moveToNext()) {
                // In org.json, put with a null value removes the key, so a NULL name, tags or
                // notes column leaves that key out of the row instead of storing null.
                clients.put(JSONObject()
                    .put("id", c.getLong(idI))
                    .put("name", c.getString(nameI))
                    .put("tags", c.getString(tagsI))
                    .put("notes", c.getString(notesI))
                    .put("createdAtUtcMs", c.getLong(createdI))
                    .put("updatedAtUtcMs", c.getLong(updatedI)))
            }
        }
        out.put("clients", clients)

        val attachments = JSONArray()
        sqlLite.query("SELECT id, clientId, name, mimeType, imageData, createdAtUtcMs FROM client_attachments").use { c ->
            val idI = c.getColumnIndexOrThrow("id")
            val clientIdI = c.getColumnIndexOrThrow("clientId")
            val nameI = c.getColumnIndexOrThrow("name")
            val mimeI = c.getColumnIndexOrThrow("mimeType")
            val blobI = c.getColumnIndexOrThrow("imageData")
            val createdI = c.getColumnIndexOrThrow("createdAtUtcMs")
            while (c.moveToNext()) {
                attachments.put(JSONObject()
                    .put("id", c.getLong(idI))
                    .put("clientId", c.getLong(clientIdI))
                    .put("name", c.getString(nameI))
                    .put("mimeType", c.getString(mimeI))
                    .put("imageDataB64", Base64.encodeToString(c.getBlob(blobI), Base64.NO_WRAP))
                    .put("createdAtUtcMs", c.getLong(createdI)))
            }
        }
        out.put("clientAttachments", attachments)

        val notes = JSONArray()
        sqlLite.query("SELECT id, clientId, title, body, createdAtUtcMs FROM session_notes").use { c ->
            val idI = c.getColumnIndexOrThrow("id")
            val clientIdI = c.getColumnIndexOrThrow("clientId")
            val titleI = c.getColumnIndexOrThrow("title")
            val bodyI = c.getColumnIndexOrThrow("body")
            val createdI = c.getColumnIndexOrThrow("createdAtUtcMs")
            while (c.moveToNext()) {
                notes.put(JSONObject()
                    .put("id", c.getLong(idI))
                    .put("clientId", c.getLong(clientIdI))
                    .put("title", c.getString(titleI))
                    .put("body", c.getString(bodyI))
                    .put("createdAtUtcMs", c.getLong(createdI)))
            }
        }
        out.put("sessionNotes", notes)

        val reports = JSONArray()
        sqlLite.query("SELECT id, clientId, type, title, content, sourceSessionCount, createdAtUtcMs FROM report_runs").use { c ->
            val idI = c.getColumnIndexOrThrow("id")
            val clientIdI = c.getColumnIndexOrThrow("clientId")
            val typeI = c.getColumnIndexOrThrow("type")
            val titleI = c.getColumnIndexOrThrow("title")
            val contentI = c.getColumnIndexOrThrow("content")
            val sessionsI = c.getColumnIndexOrThrow("sourceSessionCount")
            val createdI = c.getColumnIndexOrThrow("createdAtUtcMs")
            while (c.moveToNext()) {
                reports.put(JSONObject()
                    .put("id", c.getLong(idI))
                    .put("clientId", c.getLong(clientIdI))
                    .put("type", c.getString(typeI))
                    .put("title", c.getString(titleI))
                    .put("content", c.getString(contentI))
                    .put("sourceSessionCount", c.getInt(sessionsI))
                    .put("createdAtUtcMs", c.getLong(createdI)))
            }
        }
        out.put("reportRuns", reports)

        val aiConsents = JSONArray()
        // This table's snake_case columns are renamed to the camelCase keys used by the other
        // arrays.
        sqlLite.query("SELECT id, client_id, signed_at_utc_ms FROM ai_consents").use { c ->
            val idI = c.getColumnIndexOrThrow("id")
            val clientIdI = c.getColumnIndexOrThrow("client_id")
            val signedI = c.getColumnIndexOrThrow("signed_at_utc_ms")
            while (c.moveToNext()) {
                aiConsents.put(JSONObject()
                    .put("id", c.getLong(idI))
                    .put("clientId", c.getLong(clientIdI))
                    .put("signedAtUtcMs", c.getLong(signedI)))
            }
        }
        out.put("aiConsents", aiConsents)

        val tables = JSONArray()
        listTableNames(sqlLite).forEach { tableName ->
            val tableObj = JSONObject().put("name", tableName)
            val rows = JSONArray()
            // Backticks inside a name are doubled before quoting, so a table named a`b is queried
            // as `a``b`.
            sqlLite.query("SELECT * FROM `${tableName.replace("`", "``")}`").use { c ->
                val cols = c.columnNames
                while (c.moveToNext()) {
                    val row = JSONObject()
                    // Column names become keys and values come from readColumnValue by index. If
                    // two columns share a name, the later one overwrites the earlier.
                    cols.forEachIndexed { idx, col -> row.put(col, readColumnValue(c, idx)) }
                    rows.put(row)
                }
            }
            tableObj.put("rows", rows)
            tables.put(tableObj)
        }
        out.put("allTables", tables)

        val seq = JSONArray()
        // This reads the AUTOINCREMENT counters SQLite keeps per table, as name and seq pairs.
        sqlLite.query("SELECT name, seq FROM sqlite_sequence").use { c ->
            val nameI = c.getColumnIndexOrThrow("name")
            val seqI = c.getColumnIndexOrThrow("seq")
            while (c.moveToNext()) {
                seq.put(JSONObject().put("name", c.getString(nameI)).put("seq", c.getLong(seqI)))
            }
        }
        out.put("sqliteSequence", seq)

        return out
    }

    /**
     * Gathers six groups of settings, read from in-memory state, encrypted preference stores, the
     * password store and the chat history store. It returns them under fixed keys.
     */
    fun exportSettingsJson(context: Context, llm: unnamed.LlmSettingsRepository): JSONObject {
        val asrContext = context.applicationContext
        val asr = securePrefs(asrContext, asrContext, "psyclock_asr_settings")
        val passwordStore = PasswordStore(context)
        val reportTypesContext = context.applicationContext.applicationContext
        val rt = securePrefs(reportTypesContext, reportTypesContext, "psyclock_report_types")

        // Each entry records the current .value of its TimerSettings state at call time.
        val userPrefs = JSONObject()
            .put("watchEnabled", TimerSettings.watchEnabled.value)
            .put("defaultSessionMinutes", TimerSettings.defaultRecordingMinutes.value)
            .put("timerEndSound", TimerSettings.timerEndSound.value)
            .put("timerEndSoundEnabled", TimerSettings.timerEndSoundEnabled.value)
            .put("timerPrealertEnabled", TimerSettings.timerPrealertEnabled.value)
            .put("timerPrealertMinutes", TimerSettings.timerPrealertMinutes.value)
            .put("timerPrealertInfo", TimerSettings.timerPrealertInfo.value)
            .put("timerEndInfo", TimerSettings.timerEndInfo.value)
            .put("watchVibrateOnly", TimerSettings.watchVibrateOnly.value)
            .put("colorScheme", TimerSettings.colorScheme.value)
            .put("initialSetupCompleted", TimerSettings.initialSetupCompleted.value)
            .put("securityBiometricEnabled", TimerSettings.securityBiometricEnabled.value)
            .put("desktopReportGenerationEnabled", TimerSettings.desktopReportGenerationEnabled.value)
            .put("desktopReportGenerationChoiceConfirmed", TimerSettings.desktopReportGenerationChoiceConfirmed.value)

        val secure = JSONObject()
            .put("modelId", llm.modelId.state.value)
            .put("modelRevision", llm.modelRevision.state.value)
            .put("modelFilename", llm.modelFilename.state.value)
            .put("promptProfileId", llm.promptProfile.state.value)
            .put("customPromptPrefix", llm.customPromptPrefix.state.value)
            .put("reportCpuLimitLevel", llm.reportCpuLimit.state.value)
            .put("chatAttachmentDetailLevel", llm.attachmentDetailLevel.state.value)
            .put("internetResearchEnabled", llm.internetResearch.state.value)
            .put("aiChatReasoningEnabled", llm.reasoning.state.value)
            .put("ionosCloudEnabled", llm.ionosCloud.state.value)
            .put("ionosChatModel", llm.chatModel.state.value)
            .put("ionosEmbeddingModel", llm.embeddingModel.state.value)
            .put("ionosApiKey", llm.getTrimmedApiKey() ?: JSONObject.NULL)

        // When unset, store_transcript defaults to true and the retention defaults to 10080
        // minutes, which is seven days.
        val asrConfig = JSONObject()
            .put("modelFolder", asr.getString("model_folder", null) ?: JSONObject.NULL)
            .put("storeTranscript", asr.getBoolean("store_transcript", true))
            .put("retentionMinutes", asr.getInt("transcript_retention_min", 10080))

        // The "" defaults keep these three values strings, empty when nothing is stored.
        val reportTypes = JSONObject()
            .put("reportTypesJson", rt.getString("report_types_json", "") ?: "")
            .put("enabledOptionalJson", rt.getString("enabled_optional_system_types_json", "") ?: "")
            .put("disabledDefaultJson", rt.getString("disabled_default_system_types_json", "") ?: "")

        // Loading and reading both state values happen under the ChatHistoryStore monitor. Other
        // code synchronizing on the same object therefore cannot change them between the load and
        // the reads.
        val chatHistoryJson = synchronized(ChatHistoryStore) {
            ChatHistoryStore.load(context)
            JSONObject()
                .put("sessionsJson", ChatHistoryStore.toJson(ChatHistoryStore.sessionsState.value))
                .put("selectedSessionId", ChatHistoryStore.selectedIdState.value ?: JSONObject.NULL)
        }
        // Stored values are copied as they are, with null strings turned into JSONObject.NULL.
        // Unset numbers fall back to 210,000 iterations, 0 failed attempts and 0 for the lock
        // time.
        val secretStore = JSONObject()
            .put("passwordAlgo", passwordStore.sp.getString("password_algo", null) ?: JSONObject.NULL)
            .put("passwordIterations", passwordStore.sp.getInt("password_iterations", 210_000))
            .put("passwordSalt", passwordStore.sp.getString("password_salt", null) ?: JSONObject.NULL)
            .put("passwordHash", passwordStore.sp.getString("password_hash", null) ?: JSONObject.NULL)
            .put("failedAttempts", passwordStore.sp.getInt("failed_attempts", 0))
            .put("lockedUntilUtcMs", passwordStore.sp.getLong("locked_until_utc_ms", 0L))

        return JSONObject()
            .put("userPrefs", userPrefs)
            .put("secureSettings", secure)
            .put("asrSettings", asrConfig)
            .put("reportTypePrefs", reportTypes)
            .put("aiChatHistory", chatHistoryJson)
            .put("appLock", secretStore)
    }

}
