// Stand-in of the Wearable Data Layer itself (no Play services here): one in-process bus between
// two nodes, the watch and the phone. What one side sends reaches the listeners registered on the
// other side and is kept in SENT, so a run can read what was sent. Tasks complete on a background
// executor, and listeners are called there. setConnected(false) parts the two nodes: neither finds
// the other, and a send fails as it does for a node that is out of reach.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public final class DataLayerBus {
    /** One message that went over the bus. */
    public static final class Sent implements MessageEvent {
        public final int requestId;
        public final String sourceNodeId;
        public final String targetNodeId;
        public final String path;
        public final byte[] data;

        Sent(int requestId, String sourceNodeId, String targetNodeId, String path, byte[] data) {
            this.requestId = requestId;
            this.sourceNodeId = sourceNodeId;
            this.targetNodeId = targetNodeId;
            this.path = path;
            this.data = data;
        }

        @Override public int getRequestId() { return requestId; }
        @Override public String getPath() { return path; }
        @Override public byte[] getData() { return data; }
        @Override public String getSourceNodeId() { return sourceNodeId; }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** Everything sent so far, oldest first. */
    public static final List<Sent> SENT = new CopyOnWriteArrayList<>();

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "data-layer");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger REQUEST_IDS = new AtomicInteger();
    private static final Side WATCH = new Side("watch-node", "Watch");
    private static final Side PHONE = new Side("phone-node", "Phone");
    private static volatile boolean connected = true;

    private DataLayerBus() {
    }

    public static void setConnected(boolean value) {
        connected = value;
    }

    public static Side watch() {
        return WATCH;
    }

    public static Side phone() {
        return PHONE;
    }

    /** The first message from SENT[fromIndex] on that matches, waiting up to timeoutMs for it. */
    public static Sent await(Predicate<Sent> match, int fromIndex, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            List<Sent> all = new ArrayList<>(SENT);
            for (int i = fromIndex; i < all.size(); i++) {
                if (match.test(all.get(i))) {
                    return all.get(i);
                }
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** One device on the bus. */
    public static final class Side extends unnamed.ConnectedNode {
        private final String name;
        private final List<MessageClient.OnMessageReceivedListener> listeners = new CopyOnWriteArrayList<>();

        Side(String id, String name) {
            super(id);
            this.name = name;
        }

        @Override public String getDisplayName() { return name; }
        @Override public boolean isNearby() { return true; }

        public MessageClient messageClient() {
            return new MessageClient(this);
        }

        public NodeClient nodeClient() {
            return new NodeClient(this);
        }

        Side other() {
            return this == WATCH ? PHONE : WATCH;
        }

        Task<Integer> send(String nodeId, String path, byte[] data) {
            byte[] copy = data == null ? new byte[0] : Arrays.copyOf(data, data.length);
            return Tasks.call(EXECUTOR, () -> {
                Side target = other();
                if (!connected || !target.id.equals(nodeId)) {
                    throw new IllegalStateException("Node not connected: " + nodeId);
                }
                Sent sent = new Sent(REQUEST_IDS.incrementAndGet(), id, nodeId, path, copy);
                SENT.add(sent);
                for (MessageClient.OnMessageReceivedListener listener : target.listeners) {
                    listener.onMessageReceived(sent);
                }
                return sent.requestId;
            });
        }

        Task<Void> addListener(MessageClient.OnMessageReceivedListener listener) {
            listeners.add(listener);
            return Tasks.forResult(null);
        }

        Task<Boolean> removeListener(MessageClient.OnMessageReceivedListener listener) {
            return Tasks.forResult(listeners.remove(listener));
        }

        Task<List<Node>> connectedNodes() {
            return Tasks.call(EXECUTOR, () -> connected ? Collections.singletonList((Node) other()) : Collections.<Node>emptyList());
        }

        Task<Node> localNode() {
            return Tasks.forResult(this);
        }
    }
}
