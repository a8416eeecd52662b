/*
 * Broadcast receiver that cancels a client's queued report-generation work and then runs the
 * cancellation follow-up.
 */
package com.ixvenix.psyclock.mobile.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvenix.psyclock.mobile.data.ReportGenerationWorker;

import unnamed.CancelTask;
import unnamed.ReceiverCompanion;
import unnamed.ReportUtilsKt;
import unnamed.StringFormat;
import unnamed.WorkManagerHolder;

public final class ReportGenerationCancelReceiver extends BroadcastReceiver {
    public static final ReceiverCompanion Companion = new ReceiverCompanion();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which fails the positive-id check below just as 0 does.
        long clientId = intent.getLongExtra("client_id", -1L);
        if (clientId > 0L) {
            ReportGenerationWorker.Companion.getClass();
            Context applicationContext = context.getApplicationContext();
            WorkManagerHolder workManager = WorkManagerHolder.getInstance(applicationContext);
            // Unique work name built from the prefix and the id.
            String workName = StringFormat.format(clientId, "report_generation_client_");
            // The cancel task is queued on the work manager's serial task executor.
            workManager.taskExecutor.executeOnTaskThread(new CancelTask(9, workName, workManager));
            ReportUtilsKt.cancelReportNotification(applicationContext);
            return;
        }
        // Without a usable id nothing is cancelled. Only the progress notification is removed
        // (cancelReportNotification takes the application context itself).
        ReportGenerationWorker.Companion.getClass();
        ReportUtilsKt.cancelReportNotification(context);
    }
}
