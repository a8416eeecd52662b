// Stands in for protobuf-lite's GeneratedMessageLite, the root of the generated messages (no member is called).
package unnamed;

public abstract class LiteMessageBase {
}
