/*
 * Keeps this device linked to one paired desktop over a certificate-pinned TLS socket on the local
 * network and answers line-delimited JSON requests from it. Pairing starts either from a scanned
 * QR link (pairFromQrCode) or from stored pairing data (reconnectFromPrefs); both end in
 * startConnection, which bumps a generation counter and launches connectAndServe on the IO scope.
 * connectAndServe may rediscover the desktop by UDP broadcast, then runs a hello/ack handshake,
 * stores the issued device token and loops, passing each request to handleRpcRequest. Status
 * changes reach statusFlow only while their generation is still current, so a superseded
 * connection cannot overwrite newer state. Report-generation jobs wait in an encrypted queue file
 * whose reads and rewrites are serialized with synchronized(this).
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Base64
import com.ixvenix.psyclock.R
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import kotlin.text.RegexOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * reportRepository supplies the client list and reportStore the reports per client;
 * attachmentDispatchers is only used for attachmentsForClient and sessionDispatchers only for find
 * and update of session notes.
 */
class DesktopSyncManager(
    private val context: Context,
    private val reportRepository: SessionRepository,
    private val reportStore: ReportStore,
    private val attachmentDispatchers: ClientAttachmentStore,
    private val sessionDispatchers: SessionNoteStore
) {
    /**
     * SupervisorJob keeps one failing child, such as a dropped connection, from cancelling the
     * reconnect watchdog or the poll loop that share this scope; Dispatchers.IO is used because
     * sockets and file access below block their thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Built once on first use and handed to EncryptedFileOpener for both writing and reading the
     * queue file, so both directions use the same instance.
     */
    private val encryptionKey by lazy {
        SessionDatabaseFactory(context)
    }
    /**
     * Target of writePendingJobs and source of loadPendingJobs; its parent directory also holds
     * the temporary directories used for replacement.
     */
    private val pendingJobsFile by lazy {
        pendingJobsFileFactory(context)
    }
    /**
     * Read only when the encrypted queue file does not exist yet; it is deleted after a successful
     * migration and after every later queue write.
     */
    private val legacyPendingFile by lazy {
        legacyPendingFileFactory(context)
    }

    /**
     * Null means there is nothing to show; disconnect resets it to null, and the copy-based
     * updates in handleRpcRequest leave a null value null.
     */
    private val statusState = MutableStateFlow<DesktopSyncStatus?>(null)
    val statusFlow = statusState.asStateFlow()

    /**
     * Only ackGenerationJobs writes this count, setting it to the queue size left after removing
     * acknowledged jobs.
     */
    private val pendingCountState = MutableStateFlow(0)
    val pendingCountFlow = pendingCountState.asStateFlow()

    /**
     * The coroutine running connectAndServe for the newest generation. startConnection replaces it
     * and disconnect cancels and clears it; a finished job is not cleared on its own.
     */
    private var connectionJob: Job? = null
    private var pollJob: Job? = null

    /**
     * Set only by disconnect(true) and cleared by reconnectIfPaired, reconnectFromPrefs and
     * pairFromQrCode; while set, neither the init watchdog nor the poll loop reconnects.
     */
    @Volatile
    private var stopRequested = false

    /**
     * Published so that disconnect, running on another thread, can close a socket blocked in
     * readLine; cancelling the coroutine alone does not interrupt blocking socket I/O.
     */
    @Volatile
    private var activeSocket: SSLSocket? = null
    /**
     * Every disconnect and every startConnection increments this; a connection keeps the value it
     * was started with and compares it via isCurrentGeneration before touching shared state.
     */
    private val activeGeneration = AtomicLong(0L)

    /**
     * Watchdog that runs for the whole life of the scope: every 1.2 seconds it restarts the
     * connection from stored pairing data when none is active and the status is neither connected
     * nor connecting.
     */
    init {
        scope.launch {
            while (true) {
                delay(1200L)

                if (stopRequested) continue
                if (!isPaired()) continue

                val current = statusState.value
                // Checks isActive rather than null, so a connectionJob that has already ended does
                // not block a reconnect here.
                if (connectionJob?.isActive == true) continue
                if (current?.connected == true || current?.connecting == true) continue

                // The returned Result is dropped; a failed reconnect, for example stored data that
                // fails the pin or token check, is simply tried again on the next tick.
                reconnectFromPrefs()
            }
        }
    }

    /**
     * With force the user stop is recorded and polling ends, so no loop reconnects until a
     * reconnect or pairing call clears stopRequested; without force only the current connection is
     * torn down, as startConnection needs.
     */
    fun disconnect(force: Boolean) {
        if (force) {
            stopRequested = true
            pollJob?.cancel()
            pollJob = null
        }
        // Invalidates the running generation first, so anything the old connectAndServe publishes
        // afterwards is ignored and a connect that completes late closes its socket instead of
        // registering it.
        activeGeneration.incrementAndGet()
        connectionJob?.cancel()
        connectionJob = null
        val socket = activeSocket
        activeSocket = null
        if (socket != null) {
            // Closing makes the blocked readLine in connectAndServe throw; its catch then
            // publishes an error, which is discarded because the generation has already moved on.
            runCatching { socket.close() }
        }
        statusState.value = null
    }

    /**
     * Always replaces any existing connection. The generation is taken after disconnect's own
     * increment, e.g. counter 4 becomes 5 in disconnect and this connection runs as generation 6.
     */
    fun startConnection(config: PairingConfig) {
        disconnect(false)
        val generation = activeGeneration.incrementAndGet()
        // Shows the connecting state right away so the watchdog and reconnectIfPaired see
        // connecting and do not start a second attempt while this one is being set up.
        publishStatus(
            generation,
            DesktopSyncStatus(
                desktopName = config.name,
                expiresAtUtcMs = config.expiresAt,
                connecting = true,
                connected = false,
                keepAlive = false,
                message = getLocalizedString(R.string.reports_desktop_sync_connecting)
            )
        )
        // The job is assigned after publishStatus; connectAndServe receives the generation
        // captured above, not a later counter value.
        connectionJob = scope.launch {
            connectAndServe(config, generation)
        }
    }

    /**
     * Starts at most one loop; a second call while the loop is alive returns at once. The loop
     * checks every 5 seconds and survives disconnect(false), but disconnect(true) cancels it.
     */
    fun ensurePolling() {
        if (pollJob?.isActive == true) return
        pollJob = scope.launch {
            while (true) {
                if (!stopRequested && isPaired()) {
                    val current = statusState.value
                    // Reconnects only when connectionJob is null, which is the state disconnect
                    // leaves behind; an ended but uncleared job is left to the init watchdog,
                    // which checks isActive instead.
                    if (connectionJob == null && current?.connecting != true) {
                        reconnectFromPrefs()
                    }
                }
                delay(5000L)
            }
        }
    }

    /**
     * Entry point for resuming after a user stop: it clears stopRequested and restarts polling
     * even when a connection is already running or being set up, and only then decides whether to
     * reconnect.
     */
    fun reconnectIfPaired() {
        if (!isPaired()) return
        stopRequested = false
        ensurePolling()
        val current = statusState.value
        if (current?.connected == true || current?.connecting == true) return
        reconnectFromPrefs()
    }

    /**
     * Every step, including opening the preference store, runs inside runCatching, so any failure
     * comes back as a failed Result instead of an exception.
     */
    private fun reconnectFromPrefs(): Result<kotlin.Unit> = runCatching {
        val appContext = context.applicationContext
        // The preference store is opened with the key from PrefsConfig after open() has been
        // called on it; the same sequence is repeated in every method that reads or writes pairing
        // data.
        val tinkAeadFactory = PrefsConfig(appContext)
        tinkAeadFactory.open()
        val prefs = PreferenceStore.open(
            appContext,
            "psyclock_paired_desktop_v2",
            tinkAeadFactory.key()
        )
        val host = prefs.getString("host", null).orEmpty()
        val port = prefs.getInt("port", 0)
        val pin = prefs.getString("cert_pin_sha256", null).orEmpty()
        val token = prefs.getString("device_token", null).orEmpty()
        // A blank or missing stored name falls back to a fixed default name.
        val name = prefs.getString("desktop_name", null).orEmpty().ifBlank { "PsyClock PC" }
        // A stored pin must be exactly 64 characters and the device token at least 32; the same
        // 32-character minimum decides in connectAndServe whether a token is saved at all.
        require(pin.length == 64 && token.length >= 32) {
            getLocalizedString(R.string.desktop_sync_error_invalid_qr)
        }
        stopRequested = false
        ensurePolling()
        // An empty pairingToken marks this as a reconnect, which makes connectAndServe try UDP
        // discovery first and also try the fallback port; Long.MAX_VALUE as expiresAt means the
        // expiry is never reached.
        startConnection(
            PairingConfig(
                host = host,
                port = port,
                certPin = pin,
                pairingToken = "",
                deviceToken = token,
                name = name,
                expiresAt = Long.MAX_VALUE
            )
        )
    }

    /**
     * A malformed, invalid or expired link yields a failed Result whose message is the localized
     * or fixed error text thrown by parsePairingUri or the expiry check.
     */
    @JvmName("pairFromQrCode")
    fun pairFromQrCode(raw: String): Result<kotlin.Unit> = runCatching {
        val config = parsePairingUri(raw)
        // Compares epoch milliseconds, so the link's e parameter is expected in milliseconds; a
        // value still equal to the current time is accepted.
        require(System.currentTimeMillis() <= config.expiresAt) {
            getLocalizedString(R.string.desktop_sync_error_qr_expired)
        }
        stopRequested = false
        ensurePolling()
        startConnection(config)
    }

    /**
     * Queues the client's chosen session notes for the desktop as one report-generation job, asking
     * for the given report types; the desktop takes it with its next pullGenerationJobs and the job
     * stays queued until it acknowledges it. Unknown session ids are skipped; no text or no report
     * type fails, as such a job would never leave the queue.
     */
    suspend fun transferSessions(sessionIds: List<Long>, clientId: Long, clientName: String, typeKeys: List<String>) {
        val sessions = sessionIds.mapNotNull { id -> sessionDispatchers.find(id) }.map { note ->
            val text = TranscriptCodec.decode(context, note.transcript) ?: note.transcript
            SourceSession(note.id, note.title, note.transcript, text.trim(), note.createdAtUtcMs)
        }
        val transcript = sessions.joinToString("\n\n") { it.transcript }.trim()
        require(transcript.isNotBlank() && typeKeys.isNotEmpty()) { getLocalizedString(R.string.desktop_sync_error_nothing_to_send) }
        val titles = ReportTypeLoader.loadReportTypes(context).associate { it.id to it.title }
        val job = PendingJob(
            requestId = UUID.randomUUID().toString(),
            jobKind = "report_generation",
            clientId = clientId,
            clientName = clientName,
            sessionNoteId = sessions.singleOrNull()?.id,
            sessionTitle = sessions.first().title,
            transcript = transcript,
            sourceSessionCount = sessions.size,
            sourceSessions = sessions,
            selectedAttachmentIds = emptyList(),
            categories = typeKeys.map { key -> CategoryEntry(key, "", titles[key] ?: humanizeKey(key), "") },
            createdAtUtcMs = System.currentTimeMillis()
        )
        synchronized(this) {
            savePendingJobs(ArrayList(loadPendingJobs() + job))
        }
    }

    /**
     * Expects the fixed scheme with host "pair" and query parameters h (host), p (port), pin
     * (certificate SHA-256 in hex), tok (pairing token), n (desktop name) and e (expiry); the
     * scheme and host are compared case-insensitively.
     */
    private fun parsePairingUri(raw: String): PairingConfig {
        val uri = Uri.parse(raw.trim())
        if (!uri.scheme.equals("psyclock", ignoreCase = true) || !uri.host.equals("pair", ignoreCase = true)) {
            throw IllegalArgumentException(getLocalizedString(R.string.desktop_sync_error_invalid_qr))
        }
        val host = uri.getQueryParameter("h").orEmpty().trim()
        val portRaw = uri.getQueryParameter("p")
        // A missing or non-numeric p raises IllegalStateException with the missing-port text; an
        // out-of-range number is rejected further down with the same text.
        val port = portRaw?.toIntOrNull()
            ?: throw IllegalStateException(getLocalizedString(R.string.desktop_sync_error_missing_port))
        // Lowercasing here lets the hex check below allow only a to f, e.g. "AB12" becomes "ab12".
        val pin = uri.getQueryParameter("pin").orEmpty().trim().lowercase(Locale.ROOT)
        val token = uri.getQueryParameter("tok").orEmpty().trim()
        val desktopName = uri.getQueryParameter("n").orEmpty().trim().ifBlank { "PsyClock PC" }
        val expiresAt = uri.getQueryParameter("e")?.toLongOrNull()
            ?: throw IllegalStateException(getLocalizedString(R.string.desktop_sync_error_missing_expiry))
        // isLocal only accepts dotted private IPv4 addresses, so host names, IPv6 and public
        // addresses are all rejected with the fixed local-address message.
        if (!isLocal(host)) {
            throw IllegalArgumentException("Nur lokale WLAN/LAN-Adressen (RFC1918) sind zulässig.")
        }
        if (port !in 1..65535) {
            throw IllegalArgumentException(getLocalizedString(R.string.desktop_sync_error_missing_port))
        }
        // A SHA-256 digest is 32 bytes, so 64 hex characters are required; anything else, such as
        // 63 characters or a "g", is rejected before any connection is tried.
        if (pin.length != 64 || !pin.all { it in '0'..'9' || it in 'a'..'f' }) {
            throw IllegalArgumentException("Ungültiger TLS-Zertifikats-Pin.")
        }
        // The pairing token only needs 16 characters, unlike the stored device token, which
        // reconnectFromPrefs requires to have at least 32.
        if (token.length < 16) {
            throw IllegalArgumentException(getLocalizedString(R.string.desktop_sync_error_missing_code))
        }
        // deviceToken stays empty because the desktop issues it during the handshake;
        // connectAndServe saves it once it reaches 32 characters.
        return PairingConfig(
            host = host,
            port = port,
            certPin = pin,
            pairingToken = token,
            deviceToken = "",
            name = desktopName,
            expiresAt = expiresAt
        )
    }

    /**
     * The single gate for publishing a status built from scratch: results from a superseded
     * connection are dropped without effect.
     */
    private fun publishStatus(generation: Long, status: DesktopSyncStatus) {
        if (isCurrentGeneration(generation)) {
            statusState.value = status
        }
    }

    private fun getLocalizedString(id: Int, vararg args: Any): String {
        return context.getString(id, *args)
    }

    /**
     * True only for the generation most recently taken by startConnection and not yet invalidated
     * by disconnect.
     */
    private fun isCurrentGeneration(generation: Long): Boolean {
        return activeGeneration.get() == generation
    }

    /**
     * Counts as paired when a non-blank device token and a 64-character pin are stored; unlike
     * reconnectFromPrefs it does not check the token's length.
     */
    private fun isPaired(): Boolean {
        val appContext = context.applicationContext
        val tinkAeadFactory = PrefsConfig(appContext)
        tinkAeadFactory.open()
        val prefs = PreferenceStore.open(
            appContext,
            "psyclock_paired_desktop_v2",
            tinkAeadFactory.key()
        )
        val token = prefs.getString("device_token", null)
        val pin = prefs.getString("cert_pin_sha256", null)
        return !token.isNullOrBlank() && pin?.length == 64
    }

    /**
     * Returns an empty string when no desktop name has been stored.
     */
    fun getDesktopName(): String {
        val appContext = context.applicationContext
        val tinkAeadFactory = PrefsConfig(appContext)
        tinkAeadFactory.open()
        val prefs = PreferenceStore.open(
            appContext,
            "psyclock_paired_desktop_v2",
            tinkAeadFactory.key()
        )
        return prefs.getString("desktop_name", null).orEmpty()
    }

    /**
     * The pin is stored lowercase; apply() writes asynchronously, so this call returns before the
     * data reaches storage.
     */
    fun savePairing(port: Int, desktopName: String, host: String, certPin: String, deviceToken: String) {
        val appContext = context.applicationContext
        val tinkAeadFactory = PrefsConfig(appContext)
        tinkAeadFactory.open()
        val prefs = PreferenceStore.open(
            appContext,
            "psyclock_paired_desktop_v2",
            tinkAeadFactory.key()
        )
        prefs.edit()
            .putString("desktop_name", desktopName)
            .putString("host", host)
            .putInt("port", port)
            .putString("cert_pin_sha256", certPin.lowercase(Locale.ROOT))
            .putString("device_token", deviceToken)
            .apply()
    }

    /**
     * Creates the id once and reuses it on every handshake, so the desktop sees the same id across
     * reconnects, e.g. "android-" followed by a random UUID.
     */
    private fun getOrCreateDeviceId(): String {
        val appContext = context.applicationContext
        val tinkAeadFactory = PrefsConfig(appContext)
        tinkAeadFactory.open()
        val prefs = PreferenceStore.open(
            appContext,
            "psyclock_paired_desktop_v2",
            tinkAeadFactory.key()
        )
        val existing = prefs.getString("device_id", null)
        if (!existing.isNullOrBlank()) return existing
        return ("android-" + UUID.randomUUID().toString()).also {
            prefs.edit().putString("device_id", it).apply()
        }
    }

    @JvmName("pendingJobsFileValue") private fun getPendingJobsFile(): File = pendingJobsFile

    /**
     * Avoids repeating the maker when the model already starts with it, e.g. maker "Acme" and
     * model "Acme One" give "Acme One", while maker "Acme" and model "X2" give "Acme X2"; with
     * both blank a fixed name is used.
     */
    private fun deviceName(): String {
        val manufacturer = (Build.MANUFACTURER ?: "").trim()
        val model = (Build.MODEL ?: "").trim()
        if (manufacturer.isBlank() && model.isBlank()) {
            return "PsyClock Handy"
        }
        if (model.startsWith(manufacturer, ignoreCase = true)) {
            return model
        }
        return listOf(manufacturer, model).filter { it.isNotBlank() }.joinToString(" ")
    }

    /**
     * Replaces every character outside letters, digits, dot, underscore and hyphen with an
     * underscore and trims edge underscores, e.g. index 0, "scan 1" and "image/png" give
     * "scan_1.png"; a name left blank becomes "attachment_1", with index counted from 0.
     */
    private fun attachmentFileName(index: Int, originalName: String, mimeType: String): String {
        val safe = originalName.trim().replace(Regex("[^a-zA-Z0-9._-]"), "_").trim('_')
            .ifBlank { "attachment_${index + 1}" }
        val extension = when {
            // A name that already has a dot keeps it unchanged, e.g. "notes.v2" gets no extension
            // even when the MIME type is PDF.
            safe.contains('.') -> ""
            mimeType.equals("image/png", ignoreCase = true) -> ".png"
            mimeType.equals("image/jpeg", ignoreCase = true) || mimeType.equals("image/jpg", ignoreCase = true) -> ".jpg"
            mimeType.equals("application/pdf", ignoreCase = true) -> ".pdf"
            else -> ".bin"
        }
        return safe + extension
    }

    /**
     * Builds the whole archive in memory; when two attachments map to the same entry name, the
     * later one is prefixed with its 1-based position until its name is unique.
     */
    private fun zipBytes(entries: List<AttachmentData>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            val usedNames = mutableSetOf<String>()
            entries.forEachIndexed { index, attachment ->
                var entryName = attachmentFileName(index, attachment.name, attachment.mimeType)
                while (!usedNames.add(entryName)) entryName = "${index + 1}_$entryName"
                zip.putNextEntry(ZipEntry(entryName))
                zip.write(attachment.bytes)
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    /**
     * Content is written encrypted into a fresh temporary directory named with System.nanoTime()
     * and then moved over the target, so readers see either the old or the new queue.
     */
    private fun writePendingJobs(content: String) {
        // Written into a private temporary directory first, then moved over the target file.
        val tmpDir = File(getPendingJobsFile().parentFile, ".pending_jobs_tmp_${System.nanoTime()}")
        tmpDir.mkdirs()
        val tmpFile = File(tmpDir, getPendingJobsFile().name)
        try {
            val handle = EncryptedFileOpener(context, tmpFile, encryptionKey).open()
            handle.output().bufferedWriter(StandardCharsets.UTF_8).use { it.write(content) }

            val target = getPendingJobsFile()
            val result = runCatching {
                // ATOMIC_MOVE is tried first; if the file system refuses it, the second move below
                // still replaces the target, just without the atomic guarantee.
                Files.move(
                    tmpFile.toPath(),
                    target.toPath(),
                    StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE
                )
            }
            if (result.isFailure) {
                Files.move(
                    tmpFile.toPath(),
                    target.toPath(),
                    StandardCopyOption.REPLACE_EXISTING
                )
            }
        } finally {
            // After a successful move the temporary file is gone and this delete does nothing;
            // after a failure it removes the partial file, and the directory delete only succeeds
            // once it is empty.
            runCatching { tmpFile.delete() }
            runCatching { tmpDir.delete() }
        }
        val legacyFile = legacyPendingFile
        // Any write removes the unencrypted legacy queue, so after the first write only the
        // encrypted file remains.
        if (legacyFile.exists()) runCatching { legacyFile.delete() }
    }

    /**
     * Serializes the whole queue and rewrites the file each time; callers hold the manager's lock
     * so a concurrent load cannot see a queue that is only partly changed.
     */
    private fun savePendingJobs(jobs: ArrayList<PendingJob>) {
        getPendingJobsFile().parentFile?.mkdirs()
        val array = org.json.JSONArray()
        jobs.forEach { job ->
            val item = JSONObject()
                .put("requestId", job.requestId)
                .put("jobKind", job.jobKind)
                .put("clientId", job.clientId)
                .put("clientName", job.clientName)
                .put("sessionNoteId", job.sessionNoteId ?: org.json.JSONObject.NULL)
                .put("sessionTitle", job.sessionTitle)
                .put("transcript", job.transcript)
                .put("sourceSessionCount", job.sourceSessionCount)
                .put("createdAtUtcMs", job.createdAtUtcMs)
            val sessions = org.json.JSONArray()
            job.sourceSessions.forEach { session ->
                sessions.put(
                    JSONObject()
                        .put("sessionNoteId", session.id)
                        .put("title", session.title)
                        .put("body", session.body)
                        .put("transcript", session.transcript)
                        .put("createdAtUtcMs", session.createdAtUtcMs)
                )
            }
            item.put("sourceSessions", sessions)
            val attachmentIds = org.json.JSONArray()
            job.selectedAttachmentIds.forEach { attachmentIds.put(it) }
            item.put("selectedAttachmentIds", attachmentIds)
            val categories = org.json.JSONArray()
            job.categories.forEach { category ->
                categories.put(
                    JSONObject()
                        .put("typeKey", category.typeKey)
                        .put("templateId", category.templateId)
                        .put("title", category.title)
                        .put("xmlPrompt", category.xmlPrompt)
                )
            }
            item.put("categories", categories)
            array.put(item)
        }
        writePendingJobs(array.toString())
    }

    /**
     * Reads the encrypted file if it exists, otherwise migrates the legacy file; a decryption or
     * read failure yields an empty queue, and unparseable JSON resets the file to an empty array.
     * Jobs lacking a requestId, a positive clientId, a transcript or at least one category are
     * dropped from the result.
     */
    private fun loadPendingJobs(): List<PendingJob> {
        val file = getPendingJobsFile()
        val legacy = legacyPendingFile
        val content = when {
            file.exists() -> runCatching {
                val handle = EncryptedFileOpener(context, file, encryptionKey).open()
                handle.input().bufferedReader(StandardCharsets.UTF_8).use { reader -> reader.readText() }
            }.getOrElse { "" }

            // An unencrypted legacy queue is migrated into the encrypted file.
            legacy.exists() -> runCatching { legacy.readText() }
                .getOrElse { "" }
                .also { content ->
                    if (content.isNotBlank()) {
                        runCatching {
                            writePendingJobs(content)
                            legacy.delete()
                        }
                    }
                }

            else -> ""
        }
        val trimmed = content.trim()
        if (trimmed.isBlank()) return emptyList()
        return runCatching {
            val array = org.json.JSONArray(trimmed)
            buildList {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    add(
                        PendingJob(
                            requestId = item.optString("requestId"),
                            jobKind = item.optString(
                                "jobKind",
                                "report_generation"
                            ),
                            clientId = item.optLong("clientId"),
                            clientName = item.optString("clientName"),
                            sessionNoteId = item.optLong("sessionNoteId").takeIf { it > 0L },
                            sessionTitle = item.optString("sessionTitle"),
                            transcript = item.optString("transcript"),
                            sourceSessionCount = item.optInt("sourceSessionCount"),
                            sourceSessions = run {
                                val sessions = mutableListOf<SourceSession>()
                                val arr = item.optJSONArray("sourceSessions") ?: JSONArray()
                                for (i in 0 until arr.length()) {
                                    val session = arr.optJSONObject(i) ?: continue
                                    // Source sessions without a positive id are left out, while
                                    // the stored sourceSessionCount is kept as read.
                                    val id = session.optLong("sessionNoteId", -1L)
                                    if (id <= 0L) continue
                                    sessions += SourceSession(
                                        id = id,
                                        title = session.optString("title"),
                                        body = session.optString("body"),
                                        transcript = session.optString("transcript"),
                                        createdAtUtcMs = session.optLong("createdAtUtcMs")
                                    )
                                }
                                sessions
                            },
                            selectedAttachmentIds = run {
                                val ids = mutableListOf<Long>()
                                val arr = item.optJSONArray("selectedAttachmentIds") ?: JSONArray()
                                for (i in 0 until arr.length()) {
                                    // Entries that are missing, non-numeric or not positive are
                                    // skipped, e.g. [3, "x", -1] yields [3].
                                    val value = arr.optLong(i, -1L)
                                    if (value > 0L) ids += value
                                }
                                ids
                            },
                            categories = run {
                                val list = mutableListOf<CategoryEntry>()
                                val arr = item.optJSONArray("categories") ?: JSONArray()
                                for (i in 0 until arr.length()) {
                                    val category = arr.optJSONObject(i) ?: continue
                                    list += CategoryEntry(
                                        typeKey = category.optString("typeKey"),
                                        templateId = category.optString("templateId"),
                                        title = category.optString("title"),
                                        xmlPrompt = category.optString("xmlPrompt")
                                    )
                                }
                                list
                            },
                            createdAtUtcMs = item.optLong("createdAtUtcMs")
                        )
                    )
                }
            }.filter { job ->
                job.requestId.isNotBlank() &&
                    job.clientId > 0L &&
                    job.transcript.isNotBlank() &&
                    job.categories.isNotEmpty()
            }
        }.getOrElse {
            // Overwrites the unreadable queue with an empty array so the next load does not fail
            // the same way; if that write also fails, the empty list is still returned.
            runCatching { writePendingJobs("[]") }
            emptyList()
        }
    }

    /**
     * Sends every queued job, oldest createdAtUtcMs first, without removing any; jobs stay queued
     * and are sent again on each pull until ackGenerationJobs removes them.
     */
    private suspend fun pullGenerationJobs(): org.json.JSONArray {
        val clients = reportRepository.clients().first()
        val clientsById = clients.associateBy(ClientRecord::id)
        // Loading happens under the same lock that ackGenerationJobs uses, so a pull never reads
        // the file while an acknowledgement rewrites it.
        val queue = synchronized(this) { loadPendingJobs() }
        return org.json.JSONArray().apply {
            queue.sortedBy { it.createdAtUtcMs }.forEach { job ->
                val imageAttachments = if (job.selectedAttachmentIds.isEmpty()) {
                    emptyList()
                } else {
                    // Only the client's attachments whose ids were selected for the job are
                    // zipped; a job with no selected ids gets empty zip fields.
                    attachmentDispatchers.attachmentsForClient(job.clientId)
                        .filter { attachment -> job.selectedAttachmentIds.toSet().contains(attachment.id) }
                }
                put(
                    JSONObject()
                        .put("requestId", job.requestId)
                        .put("jobKind", job.jobKind)
                        .put("clientId", job.clientId)
                        .put(
                            "clientName",
                            job.clientName.ifBlank { clientsById[job.clientId]?.name.orEmpty() }
                        )
                        .put("sessionNoteId", job.sessionNoteId ?: JSONObject.NULL)
                        .put("sessionTitle", job.sessionTitle)
                        .put("transcript", job.transcript)
                        .put("sourceSessionCount", job.sourceSessionCount)
                        .put("createdAtUtcMs", job.createdAtUtcMs)
                        .put("sourceSessions", org.json.JSONArray().apply {
                            job.sourceSessions.forEach { session ->
                                put(
                                    JSONObject()
                                        .put("sessionNoteId", session.id)
                                        .put("title", session.title)
                                        .put("body", session.body)
                                        .put("transcript", session.transcript)
                                        .put("createdAtUtcMs", session.createdAtUtcMs)
                                )
                            }
                        })
                        .put(
                            "attachmentsZipFileName",
                            if (imageAttachments.isEmpty()) "" else "attachments_${job.requestId}.zip"
                        )
                        .put(
                            "attachmentsZipB64",
                            if (imageAttachments.isEmpty()) "" else {
                                // NO_WRAP keeps the Base64 text on one line, which matters because
                                // every message on the socket is a single line.
                                Base64.encodeToString(
                                    zipBytes(imageAttachments),
                                    Base64.NO_WRAP
                                )
                            }
                        )
                        .put(
                            "categories",
                            org.json.JSONArray().apply {
                                job.categories.forEach { category ->
                                    put(
                                        JSONObject()
                                            .put("typeKey", category.typeKey)
                                            .put("templateId", category.templateId)
                                            .put("title", category.title)
                                            .put("xmlPrompt", category.xmlPrompt)
                                    )
                                }
                            }
                        )
                )
            }
        }
    }

    /**
     * Collects every report of every client and orders them newest first by createdAtUtcMs; titles
     * and types are resolved for display through buildReportTitle and resolveReportType.
     */
    private suspend fun listReports(): org.json.JSONArray {
        val entries = mutableListOf<Pair<ClientRecord, ReportRecord>>()
        for (client in reportRepository.clients().first()) {
            for (report in reportStore.reportsForClient(client.id).first()) {
                entries += client to report
            }
        }
        return org.json.JSONArray().apply {
            entries.sortedByDescending { it.second.createdAtUtcMs }.forEach { (client, report) ->
                put(
                    JSONObject()
                        .put("reportId", report.id)
                        .put("clientId", client.id)
                        .put("clientName", client.name)
                        .put("title", buildReportTitle(report, client.name))
                        .put("reportType", resolveReportType(report))
                        .put("createdAtUtcMs", report.createdAtUtcMs)
                )
            }
        }
    }

    /**
     * Finds the report by a linear search over all clients and returns null when no client owns
     * that id. With includeAttachmentZip all of the owning client's attachments are zipped, not a
     * selection.
     */
    private suspend fun buildReportJson(reportId: Long, includeAttachmentZip: Boolean): JSONObject? {
        var client: ClientRecord? = null
        var report: ReportRecord? = null
        for (candidate in reportRepository.clients().first()) {
            val match = reportStore.reportsForClient(candidate.id).first()
                .firstOrNull { it.id == reportId } ?: continue
            client = candidate
            report = match
            break
        }
        if (client == null || report == null) return null
        val attachments = if (includeAttachmentZip) {
            attachmentDispatchers.attachmentsForClient(client.id)
        } else {
            emptyList()
        }
        return JSONObject()
            .put("reportId", report.id)
            .put("clientId", client.id)
            .put("clientName", client.name)
            .put("title", buildReportTitle(report, client.name))
            .put("summary", parseJsonObject(report.rawContent)?.optString("summary")?.normalizeNewlines().orEmpty())
            .put(
                "body",
                report.rawContent.let {
                    // Everything from the first "Transkript" on is cut off, e.g.
                    // "Text\nTranskript\n..." gives "Text"; if that leaves nothing, the whole raw
                    // content is used.
                    val idx = it.indexOf("Transkript")
                    if (idx < 0) it.trim() else it.substring(0, idx).trim()
                }.ifBlank { report.rawContent.trim() }.let { body ->
                    val json = parseJsonObject(body)
                    if (json == null) {
                        body.normalizeNewlines()
                    } else {
                        // The first non-blank of the report, soap and dap fields wins, first from
                        // the parsed object and then by regex anywhere in the text, which can also
                        // hit a nested field; if all are blank the plain body is sent.
                        val final = json.optString("report").normalizeNewlines()
                            .ifBlank { json.optString("soap").normalizeNewlines() }
                            .ifBlank { json.optString("dap").normalizeNewlines() }
                            .ifBlank { extractJsonStringField(body, "report")?.normalizeNewlines().orEmpty() }
                            .ifBlank { extractJsonStringField(body, "soap")?.normalizeNewlines().orEmpty() }
                            .ifBlank { extractJsonStringField(body, "dap")?.normalizeNewlines().orEmpty() }
                            .ifBlank { body.normalizeNewlines() }
                        final
                    }
                }
            )
            .put("rawContent", report.rawContent)
            .put("reportType", resolveReportType(report))
            .put("createdAtUtcMs", report.createdAtUtcMs)
            .put(
                "attachmentsZipFileName",
                if (attachments.isEmpty()) "" else "attachments_${report.id}.zip"
            )
            .put(
                "attachmentsZipB64",
                if (attachments.isEmpty()) "" else {
                    Base64.encodeToString(zipBytes(attachments), Base64.NO_WRAP)
                }
            )
    }

    /**
     * Deletes the first report with that id found under any client and returns whether one was
     * found.
     */
    private suspend fun deleteReportById(reportId: Long): Boolean {
        for (client in reportRepository.clients().first()) {
            val report = reportStore.reportsForClient(client.id).first()
                .firstOrNull { it.id == reportId } ?: continue
            reportStore.delete(report.id)
            return true
        }
        return false
    }

    /**
     * Stores each delivered report that has a positive clientId, a non-blank reportType and a
     * non-blank body, and returns how many were stored; invalid or duplicate entries are skipped
     * without an error.
     */
    private suspend fun saveDeliveredReports(results: org.json.JSONArray): Int {
        var savedCount = 0
        for (index in 0 until results.length()) {
            val result = results.optJSONObject(index) ?: continue
            val clientId = result.optLong("clientId", -1L)
            val reportType = result.optString("reportType").trim()
            var title = result.optString("title").trim()
            val body = result.optString("body").normalizeNewlines()
            if (clientId <= 0L || reportType.isBlank() || body.isBlank()) continue
            val summary = result.optString("summary").normalizeNewlines()
            // A missing, zero or negative timestamp is replaced by the current time.
            val createdAtUtcMs = result.optLong("createdAtUtcMs")
                .takeIf { it > 0L }
                ?: System.currentTimeMillis()
            // Delivered reports are stored as a JSON document with a fixed set of fields, and the
            // empty missing array is always present; a blank title is stored here as "Bericht".
            val storedContent = JSONObject()
                .put("title", title.ifBlank { "Bericht" })
                .put("summary", summary)
                .put("report", body)
                .put("missing", JSONArray())
                .put("sourceLabel", result.optString("sourceLabel"))
                .put("modelLabel", result.optString("modelLabel"))
                .put("micaDigest", result.optString("micaDigest"))
                .put("chiffre", result.optString("chiffre"))
                .toString()
            // A report with the same type, title and content is not stored twice.
            val alreadyStored = reportStore.reportsForClient(clientId).first().any { report ->
                report.type == reportType &&
                    (title.isBlank() || report.title.trim().equals(title, ignoreCase = true)) &&
                    report.rawContent.normalizeNewlines() == storedContent.normalizeNewlines()
            }
            // The duplicate check compares the delivered title before the fallback title below is
            // chosen, so a delivery without a title is matched on type and content alone.
            if (alreadyStored) continue
            // A blank title is taken from the report-type catalog, then from humanizeKey, then the
            // fixed default, e.g. an uncatalogued "dap_de" becomes "Dap".
            if (title.isBlank()) {
                val appContext = runCatching { AppContextHolder.appContext }.getOrNull()
                val knownTypes = if (appContext == null) emptyList() else ReportTypeLoader.loadReportTypes(appContext)
                title = knownTypes.firstOrNull { it.id == reportType }?.title.orEmpty().trim()
                if (title.isBlank()) title = humanizeKey(reportType)
                if (title.isBlank()) title = "Bericht"
            }
            // A negative sourceSessionCount from the desktop is clamped to 0.
            val sourceSessionCount = result.optInt("sourceSessionCount", 0).coerceAtLeast(0)
            reportStore.save(
                clientId = clientId,
                type = reportType,
                title = title,
                rawContent = storedContent,
                sourceSessionCount = sourceSessionCount,
                createdAtUtcMs = createdAtUtcMs
            )
            savedCount += 1
        }
        return savedCount
    }

    /**
     * Writes each delivered summary into its session note and returns the requestIds that were
     * applied, which the desktop gets back as ackedRequestIds. Entries with no positive session
     * id, no requestId or a blank summary, an unknown session or no readable transcript are
     * skipped.
     */
    private suspend fun applySessionSummaries(results: org.json.JSONArray): List<String> {
        val ackIds = mutableListOf<String>()
        for (index in 0 until results.length()) {
            val item = results.optJSONObject(index) ?: continue
            val sessionId = item.optLong("sessionNoteId", -1L)
            val requestId = item.optString("requestId")
            val title = item.optString("title")
            val summary = item.optString("summary").trim()
            if (sessionId <= 0L || requestId.isBlank() || summary.isBlank()) continue
            val session = sessionDispatchers.find(sessionId) ?: continue
            // If TranscriptCodec cannot decode the stored transcript, the raw stored text is used
            // instead; when that is blank too the session is skipped.
            val transcript = TranscriptCodec.decode(context, session.transcript)
                ?: session.transcript.trim().takeIf { it.isNotBlank() }
                ?: continue
            val sessionTitle = title.ifBlank { session.title }
            // The new note text is the localized summary heading, the summary, a blank line, the
            // localized transcript heading and the transcript.
            val updatedRawContent = buildString {
                append(context.getString(R.string.session_summary_section_title))
                append("\n")
                append(summary)
                append("\n\n")
                append(context.getString(R.string.transcript_section_title))
                append("\n")
                append(transcript.trim())
            }
            sessionDispatchers.update(session.id, sessionTitle, updatedRawContent)
            ackIds += requestId
        }
        return ackIds
    }

    /**
     * Chooses the handler by the request's type field and always returns a JSON object with a
     * status; exceptions thrown here are turned into error replies by connectAndServe. Status
     * updates in the branches only apply for the current generation and only change an existing
     * status.
     */
    private suspend fun handleRpcRequest(request: JSONObject, generation: Long): JSONObject {
        return when (request.optString("type")) {
            "getWatchStatus" -> {
                val watchStatus = WatchConnection.status.value
                val watchPendingOfflineSessions = WatchOfflineSessionStore.state.value.sessions.size
                JSONObject()
                    .put("status", "ok")
                    .put(
                        "watch",
                        JSONObject()
                            .put("watchEnabled", watchStatus.enabled)
                            .put("isConnected", watchStatus.connected)
                            .put("isAppInstalled", watchStatus.installed)
                            .put("isAppUpToDate", watchStatus.upToDate)
                            .put("isNearby", watchStatus.distance > 0)
                            .put("watchName", watchStatus.name)
                            .put("statusCode", watchStatus.statusCode().name)
                            .put("pendingOfflineSessions", watchPendingOfflineSessions)
                    )
            }

            "listReports" -> {
                val items = listReports()
                if (isCurrentGeneration(generation)) {
                    // copy on a null status yields null, so a request arriving after disconnect
                    // leaves the status empty.
                    statusState.value = statusState.value?.copy(
                        connecting = false,
                        connected = true,
                        message = getLocalizedString(R.string.desktop_sync_status_report_list_loaded, items.length())
                    )
                }
                JSONObject().put("status", "ok").put("reports", items)
            }

            "getReport" -> {
                // A missing, non-numeric or non-positive reportId gets an error reply without any
                // lookup.
                val reportId = request.optLong("reportId", -1L)
                if (reportId <= 0L) {
                    JSONObject()
                        .put("status", "error")
                        .put("error", getLocalizedString(R.string.desktop_sync_error_report_id_missing))
                } else {
                    // Attachments are included unless the request explicitly sets
                    // includeAttachments to false.
                    val payload = buildReportJson(reportId, request.optBoolean("includeAttachments", true))
                    if (payload == null) {
                        JSONObject()
                            .put("status", "error")
                            .put("error", getLocalizedString(R.string.desktop_sync_error_report_not_found))
                    } else {
                        if (isCurrentGeneration(generation)) {
                            statusState.value = statusState.value?.copy(
                                connecting = false,
                                connected = true,
                                keepAlive = true,
                                message = getLocalizedString(R.string.desktop_sync_status_report_loaded, reportId)
                            )
                        }
                        JSONObject().put("status", "ok").put("report", payload)
                    }
                }
            }

            "pollDesktopActions" -> {
                // Always answers that no transfer is requested.
                JSONObject()
                    .put("status", "ok")
                    .put("transferReportsNow", false)
            }

            "pullGenerationJobs" -> {
                val jobs = pullGenerationJobs()
                // The status message only changes when at least one job is sent; an empty pull
                // leaves it as it was.
                if (jobs.length() > 0 && isCurrentGeneration(generation)) {
                    statusState.value = statusState.value?.copy(
                        connecting = false,
                        connected = true,
                        message = "📥 ${jobs.length()} Auftrag vom PC empfangen – wird verarbeitet..."
                    )
                }
                JSONObject().put("status", "ok").put("jobs", jobs)
            }

            "deliverSessionSummaryResults" -> {
                val results = request.optJSONArray("results") ?: JSONArray()
                val ackRequestIds = applySessionSummaries(results)
                if (isCurrentGeneration(generation)) {
                    statusState.value = statusState.value?.copy(
                        connecting = false,
                        connected = true,
                        message = if (ackRequestIds.isNotEmpty()) {
                            getLocalizedString(R.string.desktop_sync_status_session_summaries_delivered, ackRequestIds.size)
                        } else {
                            getLocalizedString(R.string.desktop_sync_status_session_summaries_received)
                        }
                    )
                }
                JSONObject()
                    .put("status", "ok")
                    .put("appliedCount", ackRequestIds.size)
                    .put("ackedRequestIds", org.json.JSONArray(ackRequestIds))
            }

            "deliverGeneratedReports" -> {
                // Reports may arrive under either "reports" or "results"; when both are missing
                // nothing is saved and savedCount is 0.
                val reports = request.optJSONArray("reports")
                    ?: request.optJSONArray("results")
                    ?: JSONArray()
                val savedCount = saveDeliveredReports(reports)
                if (isCurrentGeneration(generation)) {
                    statusState.value = statusState.value?.copy(
                        connecting = false,
                        connected = true,
                        message = if (savedCount > 0) {
                            getLocalizedString(R.string.desktop_sync_status_reports_delivered, savedCount)
                        } else {
                            getLocalizedString(R.string.desktop_sync_status_reports_received)
                        }
                    )
                }
                JSONObject()
                    .put("status", "ok")
                    .put("savedCount", savedCount)
            }

            "ackTransferredReports" -> {
                // A non-blank message from the desktop is shown as it is; otherwise the success
                // flag chooses between the completed and failed texts.
                val success = request.optBoolean("success", false)
                val message = request.optString("message").trim()
                if (isCurrentGeneration(generation)) {
                    statusState.value = statusState.value?.copy(
                        connecting = false,
                        connected = true,
                        keepAlive = false,
                        message = when {
                            message.isNotBlank() -> message
                            success -> getLocalizedString(R.string.desktop_sync_status_transfer_completed)
                            else -> getLocalizedString(R.string.desktop_sync_status_transfer_failed)
                        }
                    )
                }
                JSONObject().put("status", "ok")
            }

            "deleteReport" -> {
                // The same id rule as getReport; a valid id that no client owns gets the not-found
                // error.
                val reportId = request.optLong("reportId", -1L)
                if (reportId <= 0L) {
                    JSONObject()
                        .put("status", "error")
                        .put("error", getLocalizedString(R.string.desktop_sync_error_report_id_missing))
                } else if (deleteReportById(reportId)) {
                    if (isCurrentGeneration(generation)) {
                        statusState.value = statusState.value?.copy(
                            connecting = false,
                            connected = true,
                            message = getLocalizedString(
                                R.string.desktop_sync_status_report_deleted,
                                reportId
                            )
                        )
                    }
                    JSONObject().put("status", "ok")
                } else {
                    JSONObject()
                        .put("status", "error")
                        .put("error", getLocalizedString(R.string.desktop_sync_error_report_not_found))
                }
            }

            "ackGenerationJobs" -> {
                // The only place queued jobs are removed. Blank ids are ignored, and the count is
                // taken from the queue as filtered by loadPendingJobs, e.g. 3 queued jobs and ids
                // ["a", "zz"] where only "a" is queued leave 2 jobs and report removed as 1.
                val requestIds = request.optJSONArray("requestIds") ?: JSONArray()
                val removedCount = if (requestIds.length() == 0) {
                    0
                } else {
                    val requestIdSet = buildSet {
                        for (index in 0 until requestIds.length()) {
                            val requestId = requestIds.optString(index)
                            if (requestId.isNotBlank()) add(requestId)
                        }
                    }
                    if (requestIdSet.isEmpty()) {
                        0
                    } else {
                        // Loading, filtering and saving happen under one lock, so a pull running
                        // in parallel cannot see or restore a job half removed.
                        synchronized(this@DesktopSyncManager) {
                            val queue = loadPendingJobs()
                            val before = queue.size
                            val filtered = queue.filterNot { it.requestId in requestIdSet }
                            savePendingJobs(ArrayList(filtered))
                            pendingCountState.value = filtered.size
                            before - filtered.size
                        }
                    }
                }
                if (isCurrentGeneration(generation)) {
                    statusState.value = statusState.value?.copy(
                        connecting = false,
                        connected = true,
                        message = if (removedCount > 0) {
                            getLocalizedString(R.string.desktop_sync_status_jobs_confirmed, removedCount)
                        } else {
                            getLocalizedString(R.string.desktop_sync_status_jobs_acknowledged)
                        }
                    )
                }
                JSONObject()
                    .put("status", "ok")
                    .put("removed", removedCount)
            }

            else -> {
                JSONObject()
                    .put("status", "error")
                    .put("error", getLocalizedString(R.string.desktop_sync_error_unknown_request_type))
            }
        }
    }

    /**
     * Connects to the desktop, authenticates and then serves requests until the socket fails or is
     * closed. Every status it publishes is bound to the given generation, and on any exit it
     * releases activeSocket and closes its socket.
     */
    private suspend fun connectAndServe(config: PairingConfig, generation: Long) {
        var activePort = config.port
        var activeHost = config.host
        var desktopName = config.name
        // Without a pairing token this is a reconnect: the desktop is looked up again by UDP broadcast.
        if (config.pairingToken.isBlank()) {
            // Any failure in discovery, including a receive timeout or a reply that is not JSON,
            // makes discovered null, and the stored host and port are used instead.
            val discovered = runCatching {
                DatagramSocket().use { discoverySocket ->
                    discoverySocket.broadcast = true
                    // Each receive waits at most 1.2 seconds before throwing, which ends the whole
                    // discovery attempt.
                    discoverySocket.soTimeout = 1200
                    val discoverBytes = "PSYCLOCK_DISCOVER_V2".toByteArray(StandardCharsets.UTF_8)
                    val broadcastTargets = linkedSetOf<InetAddress>()
                    // The stored host gets a direct probe first; the linked set keeps insertion
                    // order and drops duplicates, e.g. when an interface broadcast equals another.
                    if (isLocal(config.host)) {
                        runCatching { broadcastTargets += InetAddress.getByName(config.host.trim()) }
                    }
                    runCatching {
                        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                            .filter { network -> network.isUp && !network.isLoopback }
                            .forEach { network ->
                                network.interfaceAddresses.forEach { address ->
                                    address.broadcast
                                        ?.takeIf { candidate -> candidate is Inet4Address }
                                        ?.let { candidate -> broadcastTargets += candidate }
                                }
                            }
                    }
                    // The limited broadcast address is added last, after the stored host and every
                    // IPv4 broadcast address of interfaces that are up and not loopback.
                    runCatching { broadcastTargets += InetAddress.getByName("255.255.255.255") }
                    broadcastTargets.forEach { address ->
                        runCatching {
                            discoverySocket.send(
                                DatagramPacket(
                                    discoverBytes,
                                    discoverBytes.size,
                                    DesktopLan.route(address),
                                    41891
                                )
                            )
                        }
                    }
                    val buf = ByteArray(2048)
                    val packet = DatagramPacket(buf, 2048)
                    var found: Triple<String, Int, String>? = null
                    // Reads up to four replies and keeps the first that speaks the expected
                    // protocol, carries the stored pin and names a private host with a valid port;
                    // other replies are skipped.
                    for (attempt in 0 until 4) {
                        discoverySocket.receive(packet)
                        val response = JSONObject(String(packet.data, 0, packet.length, StandardCharsets.UTF_8))
                        if (response.optString("protocol") == "psyclock-direct-tls-v2" &&
                            response.optString("certPinSha256").equals(config.certPin, ignoreCase = true)
                        ) {
                            // A reply without a host uses the sender's address, which must still
                            // pass isLocal.
                            val discoveredHost = response.optString("host").trim().ifBlank { packet.address?.hostAddress.orEmpty() }
                            val discoveredPort = response.optInt("port", 0)
                            val discoveredName = response.optString("machineName").trim()
                            if (isLocal(discoveredHost) && discoveredPort in 1..65535) {
                                found = Triple(discoveredHost, discoveredPort, discoveredName)
                                break
                            }
                        }
                    }
                    found
                }
            }.getOrNull()
            if (discovered != null) {
                activeHost = discovered.first
                activePort = discovered.second
                if (discovered.third.isNotBlank()) desktopName = discovered.third
            } else if (activePort !in 1..65535) {
                activePort = 41892
            }
        }
        // This check also covers hosts from stored data and discovery; it ends the attempt with
        // the invalid-QR text, and the watchdog may try again later.
        if (!isLocal(activeHost) || activePort !in 1..65535) {
            publishStatus(generation, DesktopSyncStatus(desktopName, config.expiresAt, false, false, false, getLocalizedString(R.string.desktop_sync_error_invalid_qr)))
            return
        }

        var socket: SSLSocket? = null
        var connectError: Throwable? = null
        // On reconnect a second port is tried after the first fails, e.g. port 50000 gives [50000,
        // 41892]; for QR pairing only the port from the link is used.
        val candidatePorts = buildList {
            add(activePort)
            if (config.pairingToken.isBlank() && activePort != 41892) add(41892)
        }
        for (port in candidatePorts) {
            val expectedPin = config.certPin.lowercase(Locale.ROOT)
            // Turns the hex pin into bytes, two characters each, e.g. 64 characters give 32 bytes
            // and "a0" becomes 0xA0.
            val pinBytes = ByteArray(expectedPin.length / 2) { index ->
                expectedPin.substring(index * 2, index * 2 + 2).toInt(16).toByte()
            }
            val trustManager = PinnedTrustManager(pinBytes)
            // The context is given only the pinned trust manager, so the platform's default trust
            // store takes no part in accepting the server certificate.
            val sslContext = SSLContext.getInstance("TLS").apply {
                init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            }
            val candidate = sslContext.socketFactory.createSocket() as SSLSocket
            // If the socket supports TLS 1.2 or 1.3, only those are enabled; otherwise the default
            // protocols are left in place.
            val protocols = candidate.supportedProtocols.filter { protocol ->
                protocol == "TLSv1.3" || protocol == "TLSv1.2"
            }.toTypedArray()
            if (protocols.isNotEmpty()) {
                candidate.enabledProtocols = protocols
            }
            try {
                candidate.keepAlive = true
                candidate.tcpNoDelay = true
                // The connect waits up to 8 seconds; the 15-second read timeout then covers the
                // handshake and the hello and ack lines.
                candidate.connect(InetSocketAddress(DesktopLan.route(activeHost), port), 8000)
                candidate.soTimeout = 15_000
                candidate.startHandshake()
                activePort = port
                socket = candidate
                break
            } catch (throwable: Throwable) {
                // Only the last failure is kept, so with two ports the status shows the error from
                // the fallback port.
                connectError = throwable
                runCatching { candidate.close() }
            }
        }
        val connectedSocket = socket ?: run {
            publishStatus(generation, DesktopSyncStatus(desktopName, config.expiresAt, false, false, false, connectError?.message ?: getLocalizedString(R.string.desktop_sync_error_connection_interrupted)))
            return
        }
        // If disconnect or a newer startConnection ran while this was connecting, the socket is
        // closed and nothing is published or registered.
        if (!isCurrentGeneration(generation)) {
            runCatching { connectedSocket.close() }
            connectedSocket.close()
            return
        }
        // Published so disconnect can close the socket while the loop below is blocked in
        // readLine.
        activeSocket = connectedSocket
        try {
            val reader = BufferedReader(InputStreamReader(connectedSocket.getInputStream(), StandardCharsets.UTF_8))
            val writer = BufferedWriter(OutputStreamWriter(connectedSocket.getOutputStream(), StandardCharsets.UTF_8))
            // The desktop speaks first; a closed stream or a first line with another protocol
            // value ends the attempt with an error status.
            val hello = JSONObject(reader.readLine() ?: throw IllegalStateException(getLocalizedString(R.string.desktop_sync_error_missing_handshake)))
            if (hello.optString("protocol") != "psyclock-direct-tls-v2") {
                throw IllegalArgumentException(getLocalizedString(R.string.desktop_sync_error_unknown_protocol))
            }
            // The hello carries the stable device id and, depending on how the connection started,
            // either the pairing token (device token empty) or the stored device token (pairing
            // token empty).
            writer.write(
                JSONObject()
                    .put("deviceId", getOrCreateDeviceId())
                    .put("deviceName", deviceName())
                    .put("pairingToken", config.pairingToken)
                    .put("deviceToken", config.deviceToken)
                    .toString()
            )
            writer.newLine()
            writer.flush()

            val ack = JSONObject(reader.readLine() ?: throw IllegalStateException(getLocalizedString(R.string.desktop_sync_error_missing_ack)))
            if (ack.optString("status") != "ok") {
                throw IllegalArgumentException(ack.optString("error", getLocalizedString(R.string.desktop_sync_error_connection_rejected)))
            }
            // A newly issued token replaces the one sent; pairing data is saved only when the
            // token has at least 32 characters, otherwise isPaired stays as it was and no later
            // reconnect can use this pairing.
            val deviceToken = ack.optString("issuedDeviceToken").trim().ifBlank { config.deviceToken }
            val confirmedName = ack.optString("machineName").trim().ifBlank { desktopName }
            if (deviceToken.length >= 32) {
                savePairing(activePort, confirmedName, activeHost, config.certPin, deviceToken)
            }

            // After authentication the read timeout is removed, so the loop waits without limit
            // for the next request; only closing the socket or the desktop closing its end ends
            // it.
            connectedSocket.soTimeout = 0
            publishStatus(generation, DesktopSyncStatus(confirmedName, config.expiresAt, false, true, false, getLocalizedString(R.string.desktop_sync_status_connected_ready)))
            // Requests must come from the desktop with strictly increasing sequence numbers.
            var lastSeq = 0L
            while (true) {
                val requestEnvelope = JSONObject(reader.readLine() ?: throw IllegalStateException(getLocalizedString(R.string.desktop_sync_error_connection_closed)))
                // Each request's seq must be greater than the last accepted one and dir must be
                // "pc_to_phone", e.g. 1, 2, 5 pass but a repeated 5 or a missing seq (read as -1)
                // ends the connection.
                val seq = requestEnvelope.optLong("seq", -1L)
                val dir = requestEnvelope.optString("dir", "")
                if (seq <= lastSeq || dir != "pc_to_phone") {
                    throw SecurityException("Invalid RPC sequence or direction.")
                }
                val payload = requestEnvelope.optJSONObject("payload") ?: JSONObject()
                // A failing handler does not end the connection; the desktop gets an error reply
                // under the same seq instead.
                val response = runCatching { handleRpcRequest(payload, generation) }.getOrElse { error ->
                    JSONObject()
                        .put("status", "error")
                        .put("error", error.message ?: getLocalizedString(R.string.desktop_sync_error_request_failed))
                }
                // The reply repeats the request's seq and marks the opposite direction.
                val responseEnvelope = JSONObject()
                    .put("seq", seq)
                    .put("dir", "phone_to_pc")
                    .put("payload", response)
                writer.write(responseEnvelope.toString())
                writer.newLine()
                writer.flush()
                // lastSeq only moves forward after the reply has been written and flushed.
                lastSeq = seq
            }
        } catch (throwable: Throwable) {
            // Every way out of the loop ends here, including a closed stream, invalid JSON and a
            // rejected seq; the message is dropped if the generation is no longer current.
            publishStatus(generation, DesktopSyncStatus(desktopName, config.expiresAt, false, false, false, throwable.message ?: getLocalizedString(R.string.desktop_sync_error_connection_interrupted)))
        } finally {
            // Only clears the shared socket if it is still this connection's, so a newer
            // connection's socket is never unset here.
            if (activeSocket === connectedSocket) activeSocket = null
            connectedSocket.close()
        }
    }

    /**
     * Joins the resolved type and the trimmed client name, skipping blanks, e.g. "Dap" and "Client
     * A" give "Dap - Client A"; if both are blank the fixed default is used.
     */
    private fun buildReportTitle(report: ReportRecord, clientName: String): String {
        return listOf(resolveReportType(report), clientName.trim())
            .filter { it.isNotBlank() }
            .joinToString(" - ")
            .ifBlank { "Bericht" }
    }

    /**
     * The type's display name comes from the report-type catalog, then from humanizeKey on the
     * type, then from a title in the raw JSON other than "Sitzung", and last from the stored title
     * or the fixed default.
     */
    private fun resolveReportType(report: ReportRecord): String {
        val appContext = runCatching { AppContextHolder.appContext }.getOrNull()
        val knownTypes = if (appContext == null) emptyList() else ReportTypeLoader.loadReportTypes(appContext)
        val knownType = knownTypes.firstOrNull { it.id == report.type }?.title.orEmpty().trim()
        if (knownType.isNotBlank()) return knownType
        val reportTypeFromTitle = humanizeKey(report.type)
        if (reportTypeFromTitle.isNotBlank()) return reportTypeFromTitle
        val root = parseJsonObject(report.rawContent)
        val titleText = root?.optString("title").orEmpty().trim()
        if (titleText.isNotBlank() && !titleText.equals("Sitzung", ignoreCase = true)) return titleText
        return report.title.trim().ifBlank { "Bericht" }
    }

    private fun String.normalizeNewlines(): String {
        // Converts CRLF to LF and then collapses three or more line feeds into two, e.g.
        // "a\r\n\r\n\r\nb" becomes "a\n\nb".
        return Regex("\n{3,}").replace(replace("\r\n", "\n"), "\n\n")
    }

    private fun extractJsonStringField(text: String, key: String): String? {
        // Finds the first occurrence of the key with a quoted string value anywhere in the text,
        // even when the surrounding JSON cannot be parsed, and returns null when there is none.
        val match = Regex("\"" + key + "\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"", setOf(RegexOption.DOT_MATCHES_ALL)).find(text) ?: return null
        val value = match.groupValues.getOrNull(1) ?: return null
        return value.replace("\\n", "\n").replace("\\t", "\t").replace("\\\"", "\"").replace("\\\\", "\\")
    }

    /**
     * Tries in order the whole text, the inside of a json code fence, the inside of any code fence
     * and the span from the first "{" to the last "}", and returns the first candidate that parses
     * as a JSON object, or null.
     */
    private fun parseJsonObject(text: String): JSONObject? {
        val candidates = listOfNotNull(
            text.takeIf { it.startsWith("{") },
            text.substringAfter("```json", "").substringBeforeLast("```").trim().takeIf { it.startsWith("{") },
            text.substringAfter("```", "").substringBeforeLast("```").trim().takeIf { it.startsWith("{") },
            text.indexOf('{').takeIf { it != -1 }?.let { start ->
                text.lastIndexOf('}').takeIf { it > start }?.let { end -> text.substring(start, end + 1).trim() }
            }
        )
        for (candidate in candidates) {
            // A candidate that does not parse or parses to something other than an object is
            // skipped instead of failing the lookup.
            val value = runCatching { JSONTokener(candidate).nextValue() as? JSONObject }.getOrNull()
            if (value != null) return value
        }
        return null
    }

    /**
     * Drops a "_de" or "_en" suffix, splits on underscores, hyphens and spaces, and capitalizes
     * each word, e.g. "soap_note_de" becomes "Soap Note"; a blank key gives an empty string.
     */
    private fun humanizeKey(value: String): String {
        val key = value.trim()
            .removeSuffix("_de")
            .removeSuffix("_en")
        if (key.isBlank()) return ""
        return key
            .split('_', '-', ' ')
            .filter { it.isNotBlank() }
            .joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
    }

    companion object {
        // Accepts only private IPv4 addresses (RFC1918).
        fun isLocal(host: String): Boolean {
            val parts = host.trim().split('.')
            if (parts.size != 4) return false
            val octets = parts.map { part -> part.toIntOrNull()?.takeIf { it in 0..255 } ?: return false }
            return octets[0] == 10 ||
                (octets[0] == 172 && octets[1] in 16..31) ||
                (octets[0] == 192 && octets[1] == 168)
        }
    }
}
