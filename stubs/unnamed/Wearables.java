// Stands in for the Wearable Data Layer's entry point (Wearable) under the name the phone app uses:
// its clients speak for the phone node of DataLayerBus, whose one connected node is the watch.
package unnamed;

import android.content.Context;

import com.google.android.gms.wearable.DataLayerBus;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.NodeClient;

public final class Wearables {
    private Wearables() {
    }

    public static MessageClient messageClient(Context context) {
        return DataLayerBus.phone().messageClient();
    }

    public static NodeClient nodeClient(Context context) {
        return DataLayerBus.phone().nodeClient();
    }
}
