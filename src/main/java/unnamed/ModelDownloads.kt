/*
 * Fetches a speech model preset once: when its folder is not yet under the model directory, or
 * its archive's part file shows that the last download or unpacking did not finish, the
 * archive is downloaded from an allowed host (the provider's or the base address the speech settings
 * name), its SHA-256 checked, and unpacked there.
 */
package unnamed

import kotlin.Unit
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipInputStream
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

fun ModelDownloader.ensureModel(preset: AsrPreset, progress: (Long, Long, Int) -> Any?) {
    val target = File(getModelDir(), preset.expectedFolder)
    if (target.isDirectory && !target.list().isNullOrEmpty() && !File(getModelDir(), preset.baseDir + ".zip.part").exists()) return
    val url = archiveUrl(preset.url)
    val host = url.toHttpUrl().host
    require(host in (allowedHosts as Set<*>)) { "Host not allowed: $host" }
    val archive = File(getModelDir(), preset.baseDir + ".zip.part")
    httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
        check(response.isSuccessful) { "Download failed: ${response.code}" }
        val body = response.body ?: error("Empty download")
        val total = body.contentLength()
        val digest = MessageDigest.getInstance("SHA-256")
        archive.outputStream().use { out ->
            body.byteStream().use { input ->
                val buffer = ByteArray(64 * 1024)
                var done = 0L
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    digest.update(buffer, 0, n)
                    done += n
                    progress(done, total, if (total > 0) (done * 100 / total).toInt() else -1)
                }
            }
        }
        val sha = digest.digest().joinToString("") { "%02x".format(it) }
        if (!sha.equals(preset.expectedZipSha256, ignoreCase = true)) {
            archive.delete()
            error("Checksum mismatch for ${preset.baseDir}")
        }
    }
    val root = getModelDir().canonicalFile
    ZipInputStream(archive.inputStream()).use { zip ->
        while (true) {
            val entry = zip.nextEntry ?: break
            val file = File(root, entry.name).canonicalFile
            require(file.path.startsWith(root.path + File.separator)) { "Bad archive entry ${entry.name}" }
            if (entry.isDirectory) file.mkdirs() else { file.parentFile?.mkdirs(); file.outputStream().use { zip.copyTo(it) } }
        }
    }
    archive.delete()
}
