/*
 * Runs microphone recording as a started foreground service, driven by intents whose "action"
 * extra is "start" or "stop". A valid start claims the recording flag, checks the audio
 * permission, enters the foreground with a notification and takes a wake lock. It then stores the
 * session id in preferences and hands the work to a RecordingWorker thread that receives this
 * service. The flag, the volatile stopRequested and paused fields, sessionId and pendingClips are
 * public state shared with that thread. stopRecording clears the flag and the stored session id,
 * while cleanUp also drops the wake lock and foreground state and stops the service.
 */
package com.ixvenix.psyclock.audio;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.presentation.MainActivity;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppHelper;
import unnamed.NotificationBuilder;
import unnamed.PrefsProvider;
import unnamed.RecordingCache;
import unnamed.RecordingWorker;
import unnamed.ServiceStarter;

public final class RecordingService extends Service {

    @SuppressWarnings( "unused" )
    public static final int DEFAULT_STATE = 0;
    private static final String EXTRA_SESSION_ID = "session_id";
    private static final String EXTRA_DURATION_MIN = "duration_min";

    private static final String CHANNEL_ID = "psyclock_recording";

    /**
     * Claimed with getAndSet in start, so only one intent can begin a session; every failure path
     * after the claim sets it back to false.
     */
    public final AtomicBoolean recording = new AtomicBoolean(false);

    /**
     * Volatile so that a write from one thread is seen by others without locking; start resets
     * this and paused to false before the worker begins.
     */
    public volatile boolean stopRequested;

    public volatile boolean paused;

    public UUID sessionId;

    /**
     * Emptied at each new session start, before the worker thread is launched.
     */
    public final ConcurrentHashMap pendingClips = new ConcurrentHashMap();

    /**
     * Tapping the notification reopens MainActivity, and FLAG_ONGOING_EVENT keeps the notification
     * from being swiped away while recording runs.
     */
    public final Notification buildNotification() {
        final PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        final Notification base = builder.notification;
        base.icon = android.R.drawable.ic_btn_speak_now;
        builder.contentTitle = NotificationBuilder.prepareText(getString(R.string.recording_notification_title));
        builder.contentText = NotificationBuilder.prepareText(getString(R.string.recording_notification_running));
        base.flags |= Notification.FLAG_ONGOING_EVENT;
        builder.contentIntent = contentIntent;
        return builder.build();
    }

    @Override
    public final IBinder onBind( Intent intent ) {
        // Returning null means clients cannot bind, so the service is controlled only through
        // start intents.
        return null;
    }

    @Override
    public final void onDestroy() {
        // stopRecording runs first so that the flag and stored session id are cleared even when
        // the service is destroyed without a stop intent.
        stopRecording();
        PowerManager.WakeLock wl = wakeLock;
        try {
            // isHeld is checked because the lock may have timed out at its three-hour limit or may
            // never have been taken.
            if (wl != null && wl.isHeld()) {
                wl.release();
            }
        } catch (final Throwable ignored) {
        }
        wakeLock = null;
        super.onDestroy();
    }

    public PowerManager.WakeLock wakeLock;

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // With no intent there is no action to act on, so the service stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        final String action = intent.getStringExtra("action");
        if (action != null) {
            switch (action) {
                case "start": {
                    final String raw = intent.getStringExtra(EXTRA_SESSION_ID);
                    UUID sid = null;
                    // A malformed id makes UUID.fromString throw, and that case is treated the
                    // same as a missing id.
                    if (raw != null) {
                        try {
                            sid = UUID.fromString(raw);
                        } catch (final Throwable ignored) {
                            sid = null;
                        }
                    }
                    // A missing duration defaults to 0, so an intent without duration_min, or one
                    // with, say, -5, is rejected below just like a missing id.
                    final int minutes = intent.getIntExtra(EXTRA_DURATION_MIN, 0);
                    if (sid == null || minutes <= 0) {
                        stopSelf();
                        return START_NOT_STICKY;
                    }

                    // getAndSet returns the old value: the first start sees false and goes ahead,
                    // while a start that arrives during a session sees true and drops through to
                    // the return without changing anything.
                    if (!recording.getAndSet(true)) {
                        // Any result other than 0 is treated as not granted, and the flag claimed
                        // above is released before stopping.
                        if (AppHelper.checkPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != 0) {
                            recording.set(false);
                            stopSelf();
                            return START_NOT_STICKY;
                        }

                        final NotificationManager nm = getSystemService(NotificationManager.class);
                        // The channel is created only on the first start; later starts find it and
                        // reuse it.
                        if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.recording_channel_name), NotificationManager.IMPORTANCE_LOW));
                        }

                        boolean startedForeground;
                        try {
                            final int sdk = Build.VERSION.SDK_INT;
                            // 128 is the microphone foreground service type
                            final int foregroundServiceType = sdk >= 30 ? 128 : 0;
                            final Notification notification = buildNotification();
                            // From API 29 on, the call goes through ServiceStarter with the
                            // service type, 128 from API 30 and 0 on 29; below 29 the plain
                            // startForeground is used with no type.
                            if (sdk >= 34) {
                                ServiceStarter.startForegroundApi34(this, notification, foregroundServiceType);
                            } else if (sdk >= 29) {
                                ServiceStarter.startForegroundApi29(this, notification, foregroundServiceType);
                            } else {
                                startForeground(41050, notification);
                            }
                            startedForeground = true;
                        } catch (final Throwable ignored) {
                            startedForeground = false;
                        }
                        // Any exception while entering the foreground abandons the session: the
                        // flag is released and the service stops before any session state is
                        // written.
                        if (!startedForeground) {
                            recording.set(false);
                            stopSelf();
                            return START_NOT_STICKY;
                        }

                        try {
                            final PowerManager pm = getSystemService(PowerManager.class);
                            if (pm != null) {
                                final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PsyClock:WatchRecordingWakeLock");
                                // Not reference counted, so a single release call frees the lock.
                                wl.setReferenceCounted(false);
                                // The timeout is 3 * 60 * 60 * 1000 = 10,800,000 ms, three hours,
                                // which bounds how long the CPU stays awake if the lock is never
                                // released; a failure here is ignored and recording goes on
                                // without a wake lock.
                                wl.acquire(3L * 60L * 60L * 1000L);
                                wakeLock = wl;
                            }
                        } catch (final Throwable ignored) {
                        }

                        // State is reset before the worker starts, so stopRequested or paused left
                        // over from a previous session never carry into the new one.
                        sessionId = sid;
                        stopRequested = false;
                        paused = false;

                        final long startMs = System.currentTimeMillis();

                        // The id is stored under active_session_id in the recording preferences;
                        // stopRecording and cleanUp write null to the same key.
                        PrefsProvider.get(getApplicationContext().getApplicationContext(), "psyclock_recording").edit().putString("active_session_id", sid.toString()).apply();
                        AppHelper.refreshState(getApplicationContext());

                        // Drops any entry already held in RecordingCache.sessions for this id
                        // before recording under it.
                        RecordingCache.sessions.remove(sid);

                        pendingClips.clear();

                        // The worker gets the service, the session id, the start time and the
                        // duration in minutes; as a daemon thread it does not on its own keep the
                        // process alive.
                        final Thread t = new Thread(new RecordingWorker(this, sid, startMs, minutes, 0));
                        t.setDaemon(true);
                        t.start();
                    }

                    // Reached both after launching a session and when one was already running; in
                    // either case the system is told not to restart the service.
                    return START_NOT_STICKY;
                }
                case "stop": {
                    stopRecording();
                    return START_NOT_STICKY;
                }
            }
        }

        // A missing or unknown action stops the service.
        stopSelf();
        return START_NOT_STICKY;
    }

    /**
     * When no session was running, it clears the stored id and sessionId and stops the service.
     * When one was running, it clears the flag and removes the stored id, but leaves sessionId,
     * the wake lock and the foreground state for cleanUp.
     */
    public final void stopRecording() {
        if (!recording.getAndSet(false)) {
            PrefsProvider.get(getApplicationContext().getApplicationContext(), "psyclock_recording").edit().putString("active_session_id", null).apply();
            sessionId = null;
            stopSelf();
            return;
        }
        PrefsProvider.get(getApplicationContext().getApplicationContext(), "psyclock_recording").edit().putString("active_session_id", null).apply();
        AppHelper.refreshState(getApplicationContext());
    }

    /**
     * Does the full teardown: it clears the flag, the stored id and sessionId, releases the wake
     * lock, removes the notification and stops the service. The wake lock and stopForeground calls
     * are wrapped so that a failure there does not prevent stopSelf.
     */
    public final void cleanUp() {
        recording.set(false);
        PrefsProvider.get(getApplicationContext().getApplicationContext(), "psyclock_recording").edit().putString("active_session_id", null).apply();
        AppHelper.refreshState(getApplicationContext());

        sessionId = null;

        PowerManager.WakeLock wl = wakeLock;
        try {
            if (wl != null && wl.isHeld()) {
                wl.release();
            }
        } catch (final Throwable ignored) {
        }
        wakeLock = null;

        try {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } catch (final Throwable ignored) {
        }
        stopSelf();
    }
}
