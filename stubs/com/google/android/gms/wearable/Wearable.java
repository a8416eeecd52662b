// Stands in for the Wearable Data Layer's entry point. In this process the Wearable API is the
// watch's: its clients speak for the watch node of DataLayerBus, whose one connected node is the
// phone (the phone's side gets its clients from DataLayerBus.phone()).
package com.google.android.gms.wearable;

import android.content.Context;

public final class Wearable {
    private Wearable() {
    }

    public static MessageClient getMessageClient(Context context) {
        return DataLayerBus.watch().messageClient();
    }

    public static NodeClient getNodeClient(Context context) {
        return DataLayerBus.watch().nodeClient();
    }
}
