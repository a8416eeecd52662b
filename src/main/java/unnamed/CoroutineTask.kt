/*
 * Runs the bodies of about thirty unrelated suspend lambdas from one class. Each instance captures
 * up to three values plus a variant number; create() copies them into a fresh instance for every
 * start, and invokeSuspend() dispatches on variant to a small state machine driven by label. Every
 * body follows the same protocol: before a suspending call it stores the next label, and if the
 * callee returns COROUTINE_SUSPENDED it returns that marker at once. On resume it rechecks the
 * result and continues from the stored label. invoke() must start a run, because resuming an
 * instance that was never started reaches the resume-before-invoke failure. The largest body,
 * downloadModel, resolves a model link, resumes a partial download, reports progress and verifies
 * the file before moving it into place.
 */
package unnamed

import android.content.Context
import android.net.NetworkRequest

import com.ixvenix.psyclock.R

import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.Ref

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONObject

/**
 * Suspend lambda shared by several call sites. [variant] selects the body run by
 * [invokeSuspend]; [first], [second] and [third] hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class CoroutineTask(
    first: Any?,
    second: Any?,
    third: Any?,
    completion: Continuation<*>?,
    val variant: Int,
) : bk4(2, tr0.of(completion as Continuation<Any>?)), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * Position in the current body's state machine. Zero means not started; 1 means resumed after
     * the single suspension point, and variant 11 also uses 2 and 3. Any other value reaching a
     * body ends in the resume-before-invoke failure, and downloadModel sets it to 1 before doing
     * any work.
     */
    var label = 0
    /**
     * Mutable because create() overwrites it with the coroutine's receiver for most variants.
     * Several bodies also reuse it to keep a value across a suspension: variant 10 keeps its
     * Holder, 11 its state, 19 its channel and 27 its deferred. Bodies 5, 11 and 20 set it to null
     * before suspending so the instance no longer holds that reference.
     */
    var first: Any? = first
    /**
     * Also overwritten by create(), for variants 11 and 20. During a run it can hold the collector
     * (variant 11) or the channel cursor (variant 19) across a suspension.
     */
    var second: Any? = second
    /**
     * The only capture that create() always passes unchanged to the new instance, so it is fixed
     * for every run started from one template.
     */
    val third: Any? = third

    /**
     * Leaves first null; create() fills it with the receiver value when the variant needs one.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<*>?, variant: Int) :
        this(null, second, third, completion, variant)

    /**
     * Leaves first and second null; variant 11 later puts its receiver into second, while variant
     * 19 ignores the receiver entirely.
     */
    constructor(third: Any?, completion: Continuation<*>?, variant: Int) :
        this(null, null, third, completion, variant)

    /**
     * Builds a fresh instance through create(), so each call gets its own label and fields, and
     * runs it at once with Unit as the initial result. The return value is either the body's
     * result or COROUTINE_SUSPENDED. The label of the template instance itself never advances.
     */
    override fun invoke(
        coroutineScope: Any?,
        completion: Any?
    ): Any? {
        return (this.create(coroutineScope, completion as Continuation<*>) as CoroutineTask).invokeSuspend(Unit)
    }

    /**
     * Body of variant 22, with no suspension point: all network and file I/O blocks the calling
     * thread. It returns Unit when the destination ends up complete. When Failures.invalid or
     * Failures.fail is reached it returns null after that call, and HTTP or verification errors
     * are thrown.
     */
    private fun downloadModel(result: Any?): Any? {
        val label = this.label
        val unit = Unit
        if (label != 0) {
            if (label == 1) {
                Results.throwOnFailure(result)
                return unit
            }
            Failures.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // The captures are fixed by position: first is the ModelDownloader, second the ModelRef
        // and third the destination File.
        Results.throwOnFailure(result)
        val downloader = first as ModelDownloader
        val model = second as ModelRef
        val destination = third as File
        // The label moves to 1 before any work, so a later resume takes the early branch above and
        // only rethrows a failure instead of downloading again.
        this.label = 1
        val completed = DownloadStatus.COMPLETED
        val state = downloader.state
        // Partial data is kept beside the destination with ".part" appended, for example
        // model.gguf becomes model.gguf.part. Its length is the resume offset for the next
        // attempt.
        val tempFile = File(destination.parentFile, destination.name + ".part")
        val fileName = model.fileName
        val sourceUrl = model.sourceUrl
        // The raw link is checked here, and the possibly rewritten link is checked again before
        // the request, so both the configured value and the resolved value must pass checkUrl.
        ModelDownloader.checkUrl(sourceUrl)
        val sha256 = model.sha256
        // A blank hash is accepted and means no checksum. A non-blank hash must match
        // SHA256_PATTERN, otherwise the method stops before any network call.
        if (!sha256.isBlank() && !downloader.pattern.matches(sha256)) {
            Failures.invalid("Missing or invalid SHA-256 for model " + fileName)
            return null
        }
        // Links that already contain "/resolve/" are used as given. Anything else may be rewritten
        // when it points at a Hugging Face host.
        var downloadUrl = sourceUrl.trim()
        // A Hugging Face repository link is turned into a direct download of one of its GGUF files.
        if (!downloadUrl.contains("/resolve/", false)) {
            // A link that cannot be parsed yields null here, so it skips the rewrite and is left
            // to the second checkUrl call.
            val url = runCatching { downloadUrl.toHttpUrl() }.getOrNull()
            if (url != null) {
                val host = url.host.lowercase(Locale.ROOT).lowercase(Locale.ROOT)
                // A host counts as Hugging Face when it is in HUGGING_FACE_HOSTS or ends with
                // ".huggingface.co", which covers any subdomain.
                val isHuggingFace = if (ModelDownloader.HUGGING_FACE_HOSTS.contains(host)) {
                    true
                } else {
                    host.endsWith(".huggingface.co", false)
                }
                if (isHuggingFace) {
                    // Blank segments are dropped so that doubled slashes cannot shift which
                    // segments are taken as owner and name.
                    val segments = ArrayList<String>()
                    for (segment in url.pathSegments) {
                        if (!segment.isBlank()) {
                            segments.add(segment)
                        }
                    }
                    // Only the first two path segments form the repository. A link such as
                    // org/model/tree/main gives "org/model", and a path with fewer than two
                    // segments leaves the link unchanged.
                    if (segments.size >= 2) {
                        val repo = segments[0] + "/" + segments[1]
                        val apiUrl = "https://huggingface.co/api/models/" + repo
                        // This metadata lookup uses a new client and only the two headers set
                        // here. The downloader's own client and extra headers are used only for
                        // the file request below.
                        val client = OkHttpClient()
                        val builder = Request.Builder()
                        builder.url(apiUrl)
                        builder.header("Accept", "application/json")
                        builder.header("User-Agent", "psyclock/1.0")
                        val request = builder.build()
                        val response = client.newCall(request).execute()
                        // use() closes the response on every path. A non-2xx status throws with
                        // its code and message. A missing body becomes an empty string, which the
                        // JSONObject constructor rejects with a JSONException.
                        val json = response.use {
                            if (!response.isSuccessful) {
                                throw IllegalStateException("HTTP " + response.code + " " + response.message)
                            }
                            val responseBody = response.body
                            val text = responseBody?.string()
                            JSONObject(text ?: "")
                        }
                        // A response without a "siblings" array is treated as an empty list, which
                        // leads to the no-GGUF failure below.
                        val siblings = json.optJSONArray("siblings") ?: JSONArray()
                        val ggufFiles = ArrayList<String>()
                        val length = siblings.length()
                        for (i in 0 until length) {
                            val sibling = siblings.optJSONObject(i)
                            if (sibling != null) {
                                // "rfilename" is preferred and "name" is the fallback, so an entry
                                // with neither yields an empty string that fails the suffix test.
                                var name = sibling.optString("rfilename")
                                if (name.isBlank()) {
                                    name = sibling.optString("name")
                                }
                                // The suffix test ignores case, so "Q4.GGUF" qualifies. Names
                                // containing "mmproj" are skipped.
                                if (name.lowercase(Locale.ROOT).endsWith(".gguf", false)) {
                                    if (!name.lowercase(Locale.ROOT).contains("mmproj", false)) {
                                        ggufFiles.add(name)
                                    }
                                }
                            }
                        }
                        // The file named in the model wins, compared case-insensitively. Otherwise
                        // the first GGUF in the API's order is used, and an empty list ends the
                        // method.
                        var chosen: String? = if (!fileName.isBlank()) {
                            ggufFiles.firstOrNull { it.equals(fileName, ignoreCase = true) }
                        } else {
                            null
                        }
                        if (chosen == null) {
                            chosen = ggufFiles.firstOrNull()
                            if (chosen == null) {
                                Failures.fail("No GGUF file found in Hugging Face repo " + repo)
                                return null
                            }
                        }
                        // The rewritten link names the chosen file under the main branch's resolve
                        // path and adds the download=1 query. A name containing subfolders is kept
                        // as it is.
                        downloadUrl = "https://huggingface.co/" + repo + "/resolve/main/" + chosen + "?download=1"
                    }
                }
            }
        }
        // Checked again because the link may have been rewritten above.
        ModelDownloader.checkUrl(downloadUrl)
        // This box is shared with every reportProgress call so that it can compare against the
        // last reported value. -2 means nothing has been reported yet, and it becomes 0 once the
        // start message is posted.
        val lastPercent = Ref.IntRef()
        lastPercent.element = -2
        var downloaded = 0L
        // An existing non-empty file is verified first. If it passes, the method reports
        // completion without any network traffic.
        if (destination.exists() && destination.length() > 0L) {
            val verified = runCatching { ModelDownloader.verifyModel(destination, model) }
            if (verified.isSuccess) {
                state.updateState(null, completed)
                return unit
            }
            // Without a checksum the existing file is kept as it is.
            if (sha256.isBlank()) {
                state.updateState(null, completed)
                return unit
            }
            // With a checksum present and verification failed, the file is removed so that it can
            // be downloaded again.
            destination.delete()
        } else if (destination.exists()) {
            // A zero-length destination is also removed before downloading.
            destination.delete()
        }

        // Progress 0 is published with the localized start text before the request is made.
        val startMessage = downloader.appContext.getString(R.string.llama_setup_download_starting)
        state.updateState(null, DownloadProgress(model.repoId, 0.0f, startMessage))
        lastPercent.element = 0

        destination.parentFile?.mkdirs()
        // The resume offset is the current length of the part file. For example, 10 MiB already
        // held leads to a Range header of bytes=10485760-.
        if (tempFile.exists()) {
            downloaded = tempFile.length()
        }

        val builder = Request.Builder()
        builder.url(downloadUrl)
        // The header is always sent, even as "bytes=0-" when nothing is held yet.
        builder.header("Range", "bytes=$downloaded-")
        // These headers are applied after Range. Because header() replaces any earlier value with
        // the same name, an entry named Range would override the offset.
        for (entry in downloader.headers.entries) {
            builder.header(entry.key as String, entry.value as String)
        }
        val request = builder.build()
        // Runs synchronously on the current thread through the downloader's client.
        val response = downloader.httpClient.newCall(request).execute()

        response.use {
            val code = response.code
            val responseBody = response.body
            if (!response.isSuccessful) {
                // At most 300 characters of the error body are kept, giving messages such as "HTTP
                // 404 Not Found - ..." with the message and body parts omitted when blank.
                val errorText = responseBody?.string()?.take(300) ?: ""
                val message = response.message
                val text = StringBuilder("HTTP ")
                text.append(code)
                if (!message.isBlank()) {
                    text.append(" ")
                    text.append(message)
                }
                if (!errorText.isBlank()) {
                    text.append(" - ")
                    text.append(errorText)
                }
                throw IllegalStateException(text.toString())
            }
            if (responseBody == null) {
                throw IllegalStateException("Empty response body")
            }
            val contentLength = responseBody.contentLength()
            // The reply counts as a resumed transfer when the status is 206 or a Content-Range
            // header is present.
            val resumed = code == 206 || response.headers["Content-Range"] != null
            // The server ignored the range request, so the download starts over.
            if (downloaded > 0L && !resumed) {
                // Resetting the offset makes the writer below truncate the part file and write
                // from its start.
                downloaded = 0L
            }
            // The total adds the bytes already held to the length still to come. For example, 10
            // MiB held and a content length of 90 MiB gives 100 MiB. An unknown length yields -1
            // and switches to step-based progress.
            val total = if (contentLength > 0L) contentLength + downloaded else -1L

            // When the offset is zero the file is truncated, so stale bytes from an older part
            // cannot remain after the new data. Otherwise writing continues at the offset.
            RandomAccessFile(tempFile, "rw").use { output ->
                if (downloaded == 0L) output.setLength(0L)
                output.seek(downloaded)
                responseBody.source().inputStream().use { input ->
                    val buffer = ByteArray(262144)
                    // lastStep and lastUpdateAt are used only when the total is unknown. They
                    // limit reports to new 8 MiB steps at least 2 s apart.
                    var lastStep = 0L
                    var lastUpdateAt = 0L
                    while (true) {
                        // A read of -1 at end of stream, or of 0, ends the loop.
                        val read = input.read(buffer)
                        if (read <= 0) {
                            break
                        }
                        output.write(buffer, 0, read)
                        downloaded += read.toLong()
                        if (total > 0L) {
                            // Multiplying before dividing keeps integer precision. For example, 50
                            // MiB of 100 MiB gives 100 * 52428800 / 104857600 = 50.
                            ModelDownloader.reportProgress(lastPercent, downloader, model, (100L * downloaded / total).toInt(), false)
                        } else {
                            // Unknown length: 2 % per 8 MiB, at most every 2 s, capped at 95 %.
                            val now = System.currentTimeMillis()
                            // For example, 24 MiB gives step 3 and reports 6 %. From 48 steps (384
                            // MiB) onward the doubled value is 96 or more and is held at 95.
                            val step = downloaded / 8388608L
                            if (step > lastStep && now - lastUpdateAt >= 2000L) {
                                val percent = 2L * step
                                ModelDownloader.reportProgress(
                                    lastPercent,
                                    downloader,
                                    model,
                                    (if (percent > 95L) 95L else percent).toInt(),
                                    false,
                                )
                                lastStep = step
                                lastUpdateAt = now
                            }
                        }
                    }
                    // A final 100 % with the true flag is reported once the stream ends, whether
                    // or not the length was known.
                    ModelDownloader.reportProgress(lastPercent, downloader, model, 100, true)
                }
            }
        }

        // Any verification error is rethrown as ModelVerificationException carrying the same
        // message and the original cause; the part file is deleted, so a retry starts over, and the
        // destination is left as it is.
        val verification = runCatching { ModelDownloader.verifyModel(tempFile, model) }.exceptionOrNull()
        if (verification != null) {
            tempFile.delete()
            throw ModelVerificationException(verification.message, verification)
        }
        // The old file is removed first because File.renameTo does not replace an existing target
        // on every platform.
        if (destination.exists()) destination.delete()
        // Only a successful rename marks the download completed. Otherwise the method reaches the
        // failure call and returns null.
        if (tempFile.renameTo(destination)) {
            state.updateState(null, completed)
            return unit
        }
        Failures.fail("Downloaded file could not be finalized")
        return null
    }

    /**
     * Makes the instance for one run and always passes third on unchanged. Variants 0, 1, 7, 9,
     * 14, 18, 22 and 23 copy first and second as captured. Most others put the receiver value into
     * first. Variants 11 and 20 put it into second, and variants 10 and 19 ignore it.
     */
    fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val variant = this.variant
        val captured = this.third
        when (variant) {
            // The new instance starts with label 0, so each run begins at the top of its body.
            0 -> return CoroutineTask(first, second, captured, completion, 0)
            1 -> return CoroutineTask(first, second, captured, completion, 1)
            2 -> {
                // The captured first is not carried over; the receiver replaces it.
                val task = CoroutineTask(second, captured, completion, 2)
                task.first = value
                return task
            }
            3 -> {
                val task = CoroutineTask(second, captured, completion, 3)
                task.first = value
                return task
            }
            4 -> {
                val task = CoroutineTask(second, captured, completion, 4)
                task.first = value
                return task
            }
            5 -> {
                val task = CoroutineTask(second, captured, completion, 5)
                task.first = value
                return task
            }
            6 -> {
                val task = CoroutineTask(second, captured, completion, 6)
                task.first = value
                return task
            }
            7 -> return CoroutineTask(first, second, captured, completion, 7)
            8 -> {
                val task = CoroutineTask(second, captured, completion, 8)
                task.first = value
                return task
            }
            9 -> return CoroutineTask(first, second, captured, completion, 9)
            // The receiver is not stored; variant 10 works only from its captured Holder and
            // source.
            10 -> return CoroutineTask(second, captured, completion, 10)
            11 -> {
                // Variant 11 needs the receiver as its collector, which it reads from second.
                val task = CoroutineTask(captured, completion, 11)
                task.second = value
                return task
            }
            12 -> {
                val task = CoroutineTask(second, captured, completion, 12)
                task.first = value
                return task
            }
            13 -> {
                val task = CoroutineTask(second, captured, completion, 13)
                task.first = value
                return task
            }
            14 -> return CoroutineTask(first, second, captured, completion, 14)
            15 -> {
                val task = CoroutineTask(second, captured, completion, 15)
                task.first = value
                return task
            }
            16 -> {
                val task = CoroutineTask(second, captured, completion, 16)
                task.first = value
                return task
            }
            17 -> {
                val task = CoroutineTask(second, captured, completion, 17)
                task.first = value
                return task
            }
            18 -> return CoroutineTask(first, second, captured, completion, 18)
            // The receiver is not stored; variant 19 works only from the channel in third.
            19 -> return CoroutineTask(captured, completion, 19)
            20 -> {
                val task = CoroutineTask(captured, completion, 20)
                task.second = value
                return task
            }
            21 -> {
                val task = CoroutineTask(second, captured, completion, 21)
                task.first = value
                return task
            }
            22 -> return CoroutineTask(first, second, captured, completion, 22)
            23 -> return CoroutineTask(first, second, captured, completion, 23)
            24 -> {
                val task = CoroutineTask(second, captured, completion, 24)
                task.first = value
                return task
            }
            25 -> {
                val task = CoroutineTask(second, captured, completion, 25)
                task.first = value
                return task
            }
            26 -> {
                val task = CoroutineTask(second, captured, completion, 26)
                task.first = value
                return task
            }
            27 -> {
                val task = CoroutineTask(second, captured, completion, 27)
                task.first = value
                return task
            }
            28 -> {
                val task = CoroutineTask(second, captured, completion, 28)
                task.first = value
                return task
            }
            else -> {
                // Any variant number not listed, including numbers above 29, becomes variant 29.
                val task = CoroutineTask(second, captured, completion, 29)
                task.first = value
                return task
            }
        }
    }

    /**
     * Dispatches on variant. Every branch checks label, and where the callee can suspend it
     * returns COROUTINE_SUSPENDED at once; otherwise it falls through to the code after the
     * switch.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            // Variant 22 is handled entirely by downloadModel.
            22 -> return downloadModel(result)
        }
        // The other variants are library internals and two app bodies nothing starts; they stand in
        // CoroutineTaskLibrary.kt, outside the build.
        throw IllegalStateException("variant $variant is not in the build")
    }
}
