/*
 * Rejects a backup that fails its checks: the message names the first failed check.
 */
package unnamed

object BackupErrors {
    @JvmStatic
    fun reject(message: String): Nothing = throw IllegalArgumentException(message)
}
