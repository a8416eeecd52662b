/*
 * Stands in for the binder a Wear OS complication data source service gives the watch face host
 * (IComplicationProvider). The host calls onUpdate; on the service's handler the data is built for
 * the watch timer's state (what the service's request handler answers) and handed to the host's
 * listener.
 */
package unnamed;

import android.os.Binder;

import com.ixvenix.psyclock.complication.MainComplicationService;

public final class ComplicationBinder extends Binder {
    /** The host side that receives the data. */
    public interface UpdateListener {
        void updateComplicationData(int complicationId, ComplicationData data);
    }

    private final MainComplicationService service;

    public ComplicationBinder(MainComplicationService service) {
        this.service = service;
    }

    public void onUpdate(int complicationId, int type, UpdateListener listener) {
        service.getHandler().post(() -> listener.updateComplicationData(complicationId,
                service.buildComplicationData(WatchTimer.complicationText(service), WatchTimer.complicationDescription(service))));
    }
}
