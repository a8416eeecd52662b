/*
 * The phone's ongoing notification while its timer runs or a watch records live; removed when
 * neither is the case.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.ixvenix.psyclock.R

object WatchNotifier {
    const val CHANNEL_ID = "watch_session"
    const val NOTIFICATION_ID = 4711

    /**
     * Each call replaces or removes the single notification under NOTIFICATION_ID, so callers such
     * as a74 can call it on every change of the timer or the watch stream without stacking
     * notifications.
     */
    @JvmStatic
    fun update(context: Context, timer: TimerState, watchActive: Boolean) {
        // Without a NotificationManager the call does nothing.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (!timer.isRunning && !watchActive) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        // The channel is created only while it is missing, and it must exist before notify posts
        // to it. IMPORTANCE_LOW keeps the notification silent.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.watch_session_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // When the timer runs and the watch records at once, the recording text wins.
        val text = context.getString(
            if (watchActive) R.string.watch_session_recording else R.string.watch_session_timer
        )
        // setOngoing keeps the user from swiping the notification away while the session lasts.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setContentTitle(context.getString(R.string.watch_session_channel))
            .setContentText(text)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
