// Stands in for protobuf-lite's GeneratedMessageLite.Builder as the renamed preference protos use
// it: b is the message being built, c() readies it for a change, a() gives the built message.
package unnamed;

public final class ProtoLiteBuilder {
    public Object b;

    ProtoLiteBuilder(Object message) {
        this.b = message;
    }

    public void c() {
    }

    public Object a() {
        return b;
    }
}
