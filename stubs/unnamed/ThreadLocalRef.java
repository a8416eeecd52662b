// Stands in for a name R8 gave several classes; here the Wear OS RemoteActivityHelper (new(Context,
// Executor)) and its start call for one intent on one node (kind 7, run through nm3.L). The watch
// shares this process, so the intent is started here.
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class ThreadLocalRef implements Callable<Object> {
    public final Context context;
    public final Executor executor;
    public final Intent intent;
    public final ThreadLocalRef helper;
    public final String nodeId;
    public final int kind;

    public ThreadLocalRef(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
        this.intent = null;
        this.helper = null;
        this.nodeId = null;
        this.kind = 0;
    }

    public ThreadLocalRef(Intent intent, ThreadLocalRef helper, String nodeId, int kind) {
        this.context = helper.context;
        this.executor = helper.executor;
        this.intent = intent;
        this.helper = helper;
        this.nodeId = nodeId;
        this.kind = kind;
    }

    /** startRemoteActivity(intent, nodeId): the activity starts on the watch, which is this process. */
    @Override
    public Object call() {
        if (kind != 7) {
            throw new IllegalStateException("nothing to run for kind " + kind);
        }
        context.startActivity(intent);
        return null;
    }
}
