/*
 * Hosts several unrelated helpers behind one class, where the integer `kind` chosen at
 * construction decides which branch `create`, `d` and `toString` take. The companion object holds
 * process-wide state: a lazily built `SessionStore2` and the settings objects filled in by
 * `initialize`, each guarded by a volatile check followed by a synchronized re-check.
 * `buildSecureReport` turns a report into JSON and encrypts it into a self-describing envelope
 * with a PBKDF2-derived AES-GCM key; both suspend entry points run it on the IO dispatcher. The
 * remaining companion functions bind a `PayloadEvent` into a statement, convert preferences to and
 * from a proto map, and derive a filesystem-friendly report name.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.util.Base64
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.security.Provider
import java.util.Arrays
import java.util.concurrent.Executor
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher

/**
 * `kind` is fixed at construction and never changes; the secondary constructors pin it to 17, 15
 * or 25, and the companion instances use 1–13.
 */
class ReportingHelper(val kind: Int) : am0, dt3, zc4, pj1, j10, ua1, d20 {

    constructor(
        cameraConfig: g50,
        characteristics: b70,
        quirkSettings: la3,
        executorSource: a44,
        stateCallback: as1
    ) : this(17) {
        // The cast to `Int?` yields null when the characteristic is absent, so the branch below is
        // skipped rather than throwing.
        val hardwareLevel = characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?
        if (hardwareLevel != null) {
            hardwareLevel.toInt()
        }
        de3(quirkSettings)
        ab5.G(em(characteristics, 2))
    }

    constructor() : this(15) {
        si2(16)
        py3.a
        cu2()
    }

    constructor(owner: bw1) : this(25)

    /**
     * The end index is `offset + length`, exclusive; `Arrays.copyOfRange` zero-pads past the
     * source end, so offset 2 and length 3 on a 4-byte array returns 3 bytes whose last byte is 0.
     */
    override fun a(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        return Arrays.copyOfRange(bytes, offset, length + offset)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(container: wl0): Any {
        // Only kind 4 takes the executor branch; every other kind builds the registry.
        when (kind) {
            4 -> {
                // The lookup key pairs the `nu` qualifier with `Executor`, and the resolved object
                // is cast to `Executor` before being wrapped.
                val qualified = pl3(nu::class.java, Executor::class.java)
                val executor = (container as on2).h(qualified)
                return r12.s(executor as Executor)
            }
            else -> {
                // Collects every `ts2` registered in the container into a map that always uses the
                // single key `gw1::class.java`.
                val qualified = pl3.a(ts2::class.java)
                val entries = (container as on2).b(qualified)
                val registry = us2()
                registry.a = HashMap<Any?, Any?>()
                val priorities = HashMap<Any?, Any?>()
                for (entry in entries as Set<ts2>) {
                    // Each stored priority is 100, so the `100 < priority` test never skips; every
                    // entry overwrites the previous one, and the entry that comes last in the
                    // set's iteration order is the one kept.
                    if ((registry.a as HashMap<Any?, Any?>).containsKey(gw1::class.java)) {
                        val priority = priorities[gw1::class.java] as Int?
                        ww0.q(priority)
                        if (100 < priority!!) {
                            continue
                        }
                    }
                    (registry.a as HashMap<Any?, Any?>)[gw1::class.java] = entry.a
                    priorities[gw1::class.java] = 100
                }
                return registry
            }
        }
    }

    /**
     * Kind 7 treats no two values as equal, which matches its `NeverEqualPolicy` name; every other
     * kind compares with `==`, so equal contents count as equal.
     */
    override fun d(a: Any?, b: Any?): Boolean = when (kind) {
        7 -> false
        else -> a == b
    }

    /**
     * A non-null provider pins the `Mac` implementation to that provider; otherwise the default
     * provider lookup is used, and an unknown algorithm throws from either path.
     */
    override fun e(algorithm: String, provider: Provider?): Any {
        provider?.let {
            return javax.crypto.Mac.getInstance(algorithm, it)
        }
        return javax.crypto.Mac.getInstance(algorithm)
    }

    /**
     * Runs the encryption off the main thread, and any exception from key derivation or JSON
     * building becomes a failed `Result` instead of propagating.
     */
    suspend fun prepareSecureReport(
        context: Context,
        report: ReportRecord,
        clientName: String?,
        title: String,
        body: String,
        passphrase: String,
        attachments: List<*>
    ): Result<JSONObject> = withContext(Dispatchers.IO) {
        runCatching {
            buildSecureReport(report, clientName, title, body, passphrase, attachments)
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Loads the worker class by name, requires it to subclass `ff2`, and calls its `(Context,
     * WorkerParameters)` constructor reflectively; each failure is logged and then rethrown
     * unchanged.
     */
    fun createWorker2(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ff2 {
        val clazz = try {
            // `asSubclass` throws `ClassCastException` for a class outside the `ff2` hierarchy,
            // and that failure goes through the same log-and-rethrow path as a missing class.
            Class.forName(workerClassName).asSubclass(ff2::class.java)
        } catch (throwable: Throwable) {
            th2.h().g(d95.a, "Invalid class: $workerClassName", throwable)
            throw throwable
        }
        val instance = try {
            val constructor = clazz.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            constructor.newInstance(appContext, workerParameters) as ff2
        } catch (throwable: Throwable) {
            th2.h().g(d95.a, "Could not instantiate $workerClassName", throwable)
            throw throwable
        }
        // A new instance must arrive with `d` false; an instance that already has it set is
        // rejected with `IllegalStateException`.
        val done = instance.d
        if (done) {
            error("WorkerFactory (${javaClass.name}) returned an instance of a ListenableWorker (${workerClassName}) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.")
        }
        return instance
    }

    /**
     * Produces exactly the same envelope as `prepareSecureReport` and wraps failures in a `Result`
     * the same way.
     */
    suspend fun exportSecureReport(
        context: Context,
        uri: Uri,
        report: ReportRecord,
        clientName: String?,
        title: String,
        body: String,
        passphrase: String,
        attachments: List<*>
    ): Result<JSONObject> = withContext(Dispatchers.IO) {
        runCatching {
            buildSecureReport(report, clientName, title, body, passphrase, attachments)
        }
    }

    /**
     * The first check avoids locking once the store exists, and the check inside the lock stops
     * two racing threads from building two stores; the store receives the application context
     * rather than the caller's context.
     */
    fun getInstance(context: Context): SessionStore2 {
        cachedInstance?.let { return it }
        return synchronized(ReportingHelper::class.java) {
            cachedInstance?.let { return it }
            val applicationContext = context.applicationContext
            val store = SessionStore2(applicationContext)
            cachedInstance = store
            store
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws `NameNotFoundException` when the package is not installed, and the returned array
        // may be null.
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    /**
     * Idempotent: `initialized` is set only after all three fields are assigned, so a thread that
     * sees the volatile flag as true also sees the fields. Only `appContext` receives the
     * application context; the two stores receive the context that was passed in.
     */
    fun initialize(context: Context) {
        if (initialized) {
            return
        }
        synchronized(ReportingHelper::class.java) {
            if (initialized) {
                return
            }
            appContext = context.applicationContext
            // the application context as the report knowledge and desktop sync read it
            AppContextHolder.appContext = appContext
            settingsStore = SettingsStore(context)
            settings = LlmSettingsRepository(context)
            initialized = true
        }
    }

    /**
     * Only kinds 7 and 11 have policy names; these match the two behaviours of `d`.
     */
    override fun toString(): String = when (kind) {
        7 -> "NeverEqualPolicy"
        11 -> "StructuralEqualityPolicy"
        else -> super.toString()
    }

    companion object {
        /**
         * Volatile, so a store published by `getInstance` is visible to threads that skip the
         * lock.
         */
        @JvmField @Volatile var cachedInstance: SessionStore2? = null
        @JvmField @Volatile var initialized = false

        /**
         * Reading any of these lateinit fields before `initialize` runs throws
         * `UninitializedPropertyAccessException`.
         */
        lateinit var settingsStore: SettingsStore
        lateinit var appContext: Context

        @JvmStatic
        lateinit var settings: LlmSettingsRepository

        /**
         * Shared instances with fixed kinds: `android` (kind 4) takes the executor branch of
         * `create`, `verifyWindows` (kind 7) never reports equality, and `verifyHbl` (kind 11)
         * reports itself as the structural policy.
         */
        @JvmField val TYPE_DEFAULT = ReportingHelper(2)
        @JvmField val getChallenge = ReportingHelper(1)
        @JvmField val getPublicKeyRequest = ReportingHelper(3)
        @JvmField val android: ReportingHelper = ReportingHelper(4)
        @JvmField val verifyWeb: ReportingHelper = ReportingHelper(5)
        @JvmField val verifyGoogle: ReportingHelper = ReportingHelper(6)
        @JvmField val verifyWindows: ReportingHelper = ReportingHelper(7)
        @JvmField val variantOne = p23(1)
        @JvmField val variantZero = p23(0)
        @JvmField val verifyAndroid: ReportingHelper = ReportingHelper(10)
        @JvmField val verifyHbl: ReportingHelper = ReportingHelper(11)
        @JvmField val verifyFcl: ReportingHelper = ReportingHelper(12)
        @JvmField val verifyNearby: ReportingHelper = ReportingHelper(13)

        @JvmStatic
        fun buildSecureReport(
            report: ReportRecord,
            clientName: String?,
            title: String,
            body: String,
            passphrase: String,
            attachments: List<*>
        ): JSONObject {
            val exportTime = System.currentTimeMillis()
            // The expiry is 86,400,000 ms (24 hours) after export; an export at 1,000 ms gives
            // `expiresAtUtcMs` 86,401,000.
            val expiryTime = exportTime + 24 * 60 * 60 * 1000L
            // The same count goes into both the envelope and the AAD, so a reader can re-derive
            // the key and any change to the stored count fails authentication.
            val iterations = 210_000
            // A null `clientName` is stored as an empty string, so the key is always present.
            val payload = JSONObject()
                .put("reportId", report.id)
                .put("clientName", clientName.orEmpty())
                .put("reportType", report.type)
                .put("title", title)
                .put("body", body)
                .put("createdAtUtcMs", report.createdAtUtcMs)
                .put("exportedAtUtcMs", exportTime)

            // An empty list adds no attachment fields to the payload.
            if (attachments.isNotEmpty()) {
                val zipBytes = ByteArrayOutputStream().use { buffer ->
                    ZipOutputStream(buffer).use {
                        val iterator = attachments.iterator()
                        if (iterator.hasNext()) {
                            // The attachment element type has no instances, so any element fails here.
                            if (iterator.next() == null) {
                                throw NullPointerException()
                            }
                            throw ClassCastException()
                        }
                    }
                    buffer.toByteArray()
                }
                // The zip name embeds the report id so that attachments from different reports do
                // not collide.
                val zipName = "attachments_${report.id}.zip"
                payload
                    .put("attachmentsZipFileName", zipName)
                    .put("attachmentsZipB64", Base64.encodeToString(zipBytes, Base64.NO_WRAP))
            }

            val random = java.security.SecureRandom()
            // A fresh random salt is drawn on every call, so the same passphrase derives a
            // different key for each export.
            val salt = ByteArray(16).also(random::nextBytes)
            // A 12-byte nonce is the standard GCM size; drawing it fresh each time avoids reusing
            // a nonce under the same key, which would void GCM's guarantees.
            val iv = ByteArray(12).also(random::nextBytes)
            // PBKDF2-HMAC-SHA256 with a 256-bit length yields a 32-byte key, which gives AES-256.
            val keyBytes = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(javax.crypto.spec.PBEKeySpec(passphrase.toCharArray(), salt, iterations, 256))
                .encoded
            // The AAD joins the format tag, expiry, iteration count and key epoch 1 with `|`; it
            // is authenticated but not encrypted, so a reader must rebuild identical bytes from
            // the envelope or the tag check fails.
            val aad = "psyclock-secure-report-v3|$expiryTime|$iterations|1".toByteArray(StandardCharsets.UTF_8)
            val plaintext = payload.toString().toByteArray(StandardCharsets.UTF_8)
            // GCM with a 128-bit tag; `updateAAD` has to run before `doFinal`, because GCM accepts
            // no AAD after the data has been processed.
            val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(
                    Cipher.ENCRYPT_MODE,
                    javax.crypto.spec.SecretKeySpec(keyBytes, "AES"),
                    javax.crypto.spec.GCMParameterSpec(128, iv)
                )
                updateAAD(aad)
            }
            val encrypted = cipher.doFinal(plaintext)
            // The GCM output ends with the 16-byte authentication tag.
            val ciphertext = encrypted.copyOfRange(0, encrypted.size - 16)
            // GCM does not change the length, so a 100-byte payload gives 116 output bytes, split
            // into 100 ciphertext bytes and a 16-byte tag.
            val authTag = encrypted.copyOfRange(encrypted.size - 16, encrypted.size)
            // `NO_WRAP` keeps line breaks out of the Base64 strings; salt, IV, iteration count and
            // expiry are all stored, since decryption needs each of them.
            return JSONObject()
                .put("format", "psyclock-secure-report-v3")
                .put("keyEpoch", 1)
                .put("iterations", iterations)
                .put("expiresAtUtcMs", expiryTime)
                .put("saltB64", Base64.encodeToString(salt, Base64.NO_WRAP))
                .put("ivB64", Base64.encodeToString(iv, Base64.NO_WRAP))
                .put("ciphertextB64", Base64.encodeToString(ciphertext, Base64.NO_WRAP))
                .put("authTagB64", Base64.encodeToString(authTag, Base64.NO_WRAP))
        }

        @JvmStatic
        fun bindEntity(statement: aw3, entity: Any?) {
            // Any entity other than a `PayloadRecord` fails here with `ClassCastException`.
            val value = entity as PayloadRecord
            val id = value.id
            statement.bindLong(1, id)
            statement.n(2, value.type)
            statement.n(3, value.payload)
            statement.n(4, value.source)
            statement.bindLong(5, value.createdAtMs)
            statement.bindLong(6, value.updatedAtMs)
            // The id is bound a second time, so the statement's seventh placeholder receives the
            // same value as its first.
            statement.bindLong(7, id)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun readPreferences(stream: FileInputStream): yt2? {
            // A `b22` parse failure is rewrapped as `it0` with a fixed message and the original as
            // its cause.
            val preferencesProto = try {
                ug3.o(stream)
            } catch (exception: b22) {
                throw it0("Unable to parse preferences proto.", exception)
            }
            val initialPairs = arrayOf<qg3>().copyOf()
            val withDefaults = yt2(false)
            withDefaults.b()
            if (initialPairs.isNotEmpty()) {
                throw NullPointerException()
            }
            val entries = preferencesProto.m() as Map<String, yg3>
            for ((name, value) in entries) {
                val valueCase = value.C()
                // Case 0 maps to -1 and throws; any other case is translated through the `rg3.a`
                // table to one of the branches below.
                when (if (valueCase == 0) -1 else rg3.a[a50.A(valueCase)]) {
                    -1 -> throw it0("Value case is null.", null)
                    1 -> withDefaults.d(pg3(name), value.t())
                    2 -> withDefaults.d(pg3(name), value.x())
                    3 -> withDefaults.d(pg3(name), value.w())
                    4 -> withDefaults.d(pg3(name), value.y())
                    5 -> withDefaults.d(pg3(name), value.z())
                    6 -> withDefaults.d(pg3(name), value.A())
                    7 -> withDefaults.d(pg3(name), oj0.a1(value.B().n()))
                    8 -> {
                        val bytes = value.u()
                        val size = bytes.size()
                        val array: ByteArray
                        if (size == 0) {
                            // An empty value reuses the shared `d12.b` array instead of allocating
                            // a new one.
                            array = d12.b
                        } else {
                            array = ByteArray(size)
                            bytes.e(size, array)
                        }
                        withDefaults.d(pg3(name), array)
                    }
                    9 -> throw it0("Value not set.", null)
                    else -> {
                        bc1.m()
                        // Returns null for an unmapped case, so entries read before it are not
                        // returned.
                        return null
                    }
                }
            }
            // Copying into a `LinkedHashMap` keeps the entries in the order they were read.
            return yt2(LinkedHashMap(withDefaults.a()), true)
        }

        @JvmStatic
        @Throws(IOException::class)
        @Suppress("UNCHECKED_CAST")
        fun writePreferences(prefs: Any?, output: im3) {
            // Each value is converted to a `yg3` according to its runtime type; a null value fails
            // at the `!!` in the fallback branch.
            val values = (prefs as yt2).a() as Map<pg3, Any?>
            val builder = ug3.n()
            for ((key, valueRef) in values) {
                val protoKey = key.a
                val rawValue = valueRef
                val protoValue: yg3
                when (rawValue) {
                    is Boolean -> {
                        val valueBuilder = yg3.D()
                        valueBuilder.c()
                        yg3.q(valueBuilder.b as yg3, rawValue)
                        protoValue = valueBuilder.a() as yg3
                    }
                    is Float -> {
                        val valueBuilder = yg3.D()
                        valueBuilder.c()
                        yg3.r(valueBuilder.b as yg3, rawValue)
                        protoValue = valueBuilder.a() as yg3
                    }
                    is Double -> {
                        val valueBuilder = yg3.D()
                        valueBuilder.c()
                        yg3.o(valueBuilder.b as yg3, rawValue)
                        protoValue = valueBuilder.a() as yg3
                    }
                    is Int -> {
                        val valueBuilder = yg3.D()
                        valueBuilder.c()
                        yg3.s(valueBuilder.b as yg3, rawValue)
                        protoValue = valueBuilder.a() as yg3
                    }
                    is Long -> {
                        val valueBuilder = yg3.D()
                        valueBuilder.c()
                        yg3.l(valueBuilder.b as yg3, rawValue)
                        protoValue = valueBuilder.a() as yg3
                    }
                    is String -> {
                        val valueBuilder = yg3.D()
                        valueBuilder.c()
                        yg3.m(valueBuilder.b as yg3, rawValue)
                        protoValue = valueBuilder.a() as yg3
                    }
                    is Set<*> -> {
                        val valueBuilder = yg3.D()
                        val setBuilder = wg3.o()
                        setBuilder.c()
                        wg3.l(setBuilder.b as wg3, rawValue as Iterable<*>)
                        valueBuilder.c()
                        yg3.n(valueBuilder.b as yg3, setBuilder.a() as wg3)
                        protoValue = valueBuilder.a() as yg3
                    }
                    is ByteArray -> {
                        val valueBuilder = yg3.D()
                        // Copies the whole array, from 0 to `size`.
                        val bytes = l10.c(rawValue, 0, rawValue.size)
                        valueBuilder.c()
                        yg3.p(valueBuilder.b as yg3, bytes)
                        protoValue = valueBuilder.a() as yg3
                    }
                    else -> {
                        Logger2.error("PreferencesSerializer does not support type: ${rawValue!!::class.java.name}")
                        // Returns before any bytes are written, so a single unsupported value
                        // leaves the output untouched.
                        return
                    }
                }
                builder.c()
                // Entries are keyed by the string in `key.a`, so two preference keys with the same
                // string keep only the later value.
                ug3.l(builder.b as ug3).put(protoKey, protoValue)
            }
            val message: yo1 = builder.a() as ug3
            val serializedSize = message.a(null)
            jj0.f
            // The output buffer never exceeds 4096 bytes.
            val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
            val codedOutput = jj0(output, bufferSize)
            message.b(codedOutput)
            if (codedOutput.d > 0) {
                codedOutput.k()
            }
        }

        @JvmStatic
        fun buildReportFileName(createdAt: Long, title: String): String {
            // Formatting uses the US locale and UTC, so the timestamp has ASCII digits and does
            // not depend on the device's time zone.
            val formatter = java.text.SimpleDateFormat("yyyyMMdd_HHmm", java.util.Locale.US).apply {
                timeZone = java.util.TimeZone.getTimeZone("UTC")
            }
            val timestamp = formatter.format(java.util.Date(createdAt))
            // NFD splits accented letters into a base letter plus combining marks, and the next
            // step removes the marks, so "Été notes" becomes "Ete notes".
            val normalized = java.text.Normalizer.normalize(title, java.text.Normalizer.Form.NFD)
            val accentsPattern = java.util.regex.Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            val withoutAccents = accentsPattern.matcher(normalized).replaceAll("")
            // Each run of disallowed characters becomes a single underscore, edge underscores are
            // trimmed, and the result is capped at 36 characters; "Ete 2024 / notes" becomes
            // "Ete_2024_notes", and a title with nothing left falls back to the fixed default.
            val safeTitle = withoutAccents
                .replace("[^a-zA-Z0-9_-]+".toRegex(), "_")
                .trim('_')
                .take(36)
                .ifBlank { "PsyClock_Report" }
            return "${safeTitle}_$timestamp"
        }

        @JvmStatic
        fun FlowStage.attachCallback(callback: Position): FlowStage {
            // Wraps the callback in a `FlowStageCallback` and returns the stage produced by
            // `then`, so calls can be chained.
            return then(FlowStageCallback(callback))
        }

    }
}
