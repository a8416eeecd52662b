// Stands in for the Wearable Data Layer's NodeClient: the local node and the one connected node.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;

import java.util.List;

public class NodeClient {
    private final DataLayerBus.Side side;

    NodeClient(DataLayerBus.Side side) {
        this.side = side;
    }

    public Task<List<Node>> getConnectedNodes() {
        return side.connectedNodes();
    }

    /** getConnectedNodes under the renamed name the phone's vibration-info action calls. */
    public Task<List<Node>> load() {
        return getConnectedNodes();
    }

    public Task<Node> getLocalNode() {
        return side.localNode();
    }
}
