/*
 * Checks that WorkManager, once started through WorkManagerStart, accepts a one-time request for a
 * worker that does nothing and reports it as succeeded. The test enqueues the request and waits
 * for the enqueue operation to finish. It then polls the request's WorkInfo through awaitFinished,
 * which is static and package-visible.
 */
package com.ixvenix.psyclock.reportgen;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** WorkManager starts from the manifest's start-up provider, keeps its work in its own database (Room 2.7) and runs a worker. */
@RunWith(RobolectricTestRunner.class)
public class WorkManagerStartTest {
    /**
     * Worker whose doWork returns success at once. It is public and static with the (Context,
     * WorkerParameters) constructor so that WorkManager's default factory can create it by
     * reflection.
     */
    public static class Trivial extends Worker {
        public Trivial(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            return Result.success();
        }
    }

    @Test
    public void enqueuedWorkRuns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This must run before getInstance, because it clears the previous test's WorkManager and
        // starts the provider that initializes one for this application.
        WorkManagerStart.start(context);
        WorkManager wm = WorkManager.getInstance(context);
        OneTimeWorkRequest request = OneTimeWorkRequest.from(Trivial.class);
        // Waiting on the enqueue result makes sure the request is stored before its state is
        // polled. A failed enqueue surfaces as an exception from get, and a wait over 10 seconds
        // as a TimeoutException.
        wm.enqueue(request).getResult().get(10, TimeUnit.SECONDS);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitFinished(wm, request).getState());
    }

    /**
     * Polls up to 400 times, idling the main looper before each lookup and sleeping 25 ms between
     * tries, which is about 10 seconds of sleep in all (400 × 25 ms). It returns the last WorkInfo
     * read, which may still be unfinished at the limit, so the caller asserts on its state.
     */
    static WorkInfo awaitFinished(WorkManager wm, OneTimeWorkRequest request) throws Exception {
        WorkInfo info = null;
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            info = wm.getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS);
            if (info.getState().isFinished()) break;
            Thread.sleep(25);
        }
        return info;
    }
}
