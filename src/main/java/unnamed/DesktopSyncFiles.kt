/*
 * Where desktop sync keeps its job queue: an encrypted file in app-private storage, and the plain
 * JSON file of earlier versions that is migrated into it.
 */
package unnamed

import android.content.Context
import java.io.File

fun pendingJobsFileFactory(context: Context): File =
    File(File(context.applicationContext.filesDir, "desktop_sync"), "pending_generation_jobs.enc")

fun legacyPendingFileFactory(context: Context): File =
    File(context.applicationContext.filesDir, "desktop_pending_jobs.json")
