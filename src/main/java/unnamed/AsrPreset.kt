/*
 * A speech model to download for a language: its folder under the models directory, the archive's
 * address, the folder the archive unpacks to and the archive's SHA-256.
 */
package unnamed

data class AsrPreset(
    val baseDir: String,
    val url: String,
    val expectedFolder: String,
    val expectedZipSha256: String,
)
