package unnamed;

import android.content.Context;

import com.ixvenix.psyclock.phone.llama.ModelReloadWorker;

import java.util.List;

public final class ModelReloadScheduler {
    public static void enqueueModelReload(Context context) {
        WorkRequestSpec request = new ThreadLocalRef(ModelReloadWorker.class).build();
        WorkManagerHolder workManager = WorkManagerHolder.getInstance(context);
        List requests = CollectionUtils.listOf(request);
        new UniqueWorkChain(workManager, "model_reload_current", 1, requests).enqueue();
    }
}
