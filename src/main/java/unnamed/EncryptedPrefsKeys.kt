/*
 * The master key of the app's encrypted preference files: created on first use and then reused
 * (see SessionBuilder).
 */
package unnamed

import android.content.Context

class EncryptedPrefsKeys(private val context: Context) {
    fun createIfNeeded() {
        getOrCreate()
    }

    fun getOrCreate(): ByteArray = SessionBuilder(context).prepare().complete()
}
