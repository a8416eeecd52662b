/*
 * Queues the reload of the selected language model as the unique work "model_reload_current"
 * (a newer request replaces a waiting one); ModelReloadWorker does it.
 */
package unnamed;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;

import com.ixvenix.psyclock.phone.llama.ModelReloadWorker;

import java.util.List;

public final class ModelReloadScheduler {
    public static void enqueueModelReload(Context context) {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(ModelReloadWorker.class);
        WorkManagerHolder workManager = WorkManagerHolder.getInstance(context);
        List requests = CollectionUtils.listOf(request);
        new UniqueWorkChain(workManager, "model_reload_current", 1, requests).enqueue();
    }
}
