// Stands in for protobuf-lite's GeneratedMessageLite under a second name (LiteMessageBase).
package unnamed;

public abstract class StateHolder4 extends LiteMessageBase {
}
