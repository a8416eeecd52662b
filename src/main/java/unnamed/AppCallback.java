/*
 * The phone MainActivity's callbacks, chosen by kind. Kind 22 takes whether a connected watch
 * offers the watch app and keeps it in WearCapabilityMonitor and WatchConnection. Kind 23 takes each watch status and
 * marks whether recordings wait on the watch. Kind 24 (run once per process) offers the watch
 * app's store listing on connected watches when none of them offers the watch app.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;

import java.util.List;

public final class AppCallback implements Consumer2, ym1 {
    public final int kind;

    public AppCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 23) {
            WatchStatusRepository.isPending = !((WatchStatus) value).recordings.isEmpty();
            return Unit.INSTANCE;
        }
        if (kind != 22) {
            throw new IllegalStateException("no callback of kind " + kind);
        }
        WearCapabilityMonitor.watchAppReachable.setValue(value);
        // The screens read the connection from WatchConnection: a reachable watch app is connected and ready.
        boolean reachable = (Boolean) value;
        WatchConnection.update(new WatchConnectionStatus(Boolean.TRUE.equals(TimerSettings.watchEnabled.getValue()),
                reachable, reachable, reachable, 0, ""));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        if (kind != 24) {
            throw new IllegalStateException("no action of kind " + kind);
        }
        Context context = ReportingHelper.appContext;
        if (context == null || Boolean.TRUE.equals(WearCapabilityMonitor.watchAppReachable.getValue())) {
            return Unit.INSTANCE;
        }
        List<Node> nodes;
        try {
            nodes = Tasks.await(Wearables.nodeClient(context).getConnectedNodes());
        } catch (Exception e) {
            return Unit.INSTANCE;
        }
        ThreadLocalRef helper = new ThreadLocalRef(context, StoreLinks.executor);
        for (Node node : nodes) {
            StoreLinks.tryLaunchIntents(helper, node.getId(), StoreLinks.storeIntents());
        }
        return Unit.INSTANCE;
    }
}
