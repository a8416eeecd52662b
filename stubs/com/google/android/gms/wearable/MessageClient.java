// Stands in for the Wearable Data Layer's MessageClient: sends a message to a node through
// DataLayerBus and registers listeners for the messages that reach this client's node.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;

public class MessageClient {
    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    private final DataLayerBus.Side side;

    MessageClient(DataLayerBus.Side side) {
        this.side = side;
    }

    // The task's result is the request id the message was given.
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        return side.send(nodeId, path, data);
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        return side.addListener(listener);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return side.removeListener(listener);
    }
}
