/*
 * Sets up the phone app when its process starts, in a fixed order: it loads timer preferences,
 * initializes the default reporting helper, queues a StartupTask on the shared executor and makes
 * sure the timer store is initialized.
 */
package com.ixvenix.psyclock.phone;

import android.app.Application;

import java.util.concurrent.ExecutorService;

import unnamed.PreferenceStore;
import unnamed.ReportingHelper;
import unnamed.StartupTask;
import unnamed.TaskExecutor;
import unnamed.TimerSettings;
import unnamed.TimerStore;

public final class PsyClockPhoneApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        PreferenceStore preferenceStore = TimerSettings.preferences;
        TimerSettings.ensureLoaded(this);
        ReportingHelper reportingHelper = ReportingHelper.TYPE_DEFAULT;
        reportingHelper.initialize(this);
        ExecutorService executor = TaskExecutor.executor;
        reportingHelper.initialize(this);
        TaskExecutor.executor.execute(new StartupTask(4));
        TimerStore.ensureInitialized(this);
    }
}
