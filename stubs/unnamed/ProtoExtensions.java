// Stands in for protobuf's ExtensionRegistryLite; empty() is getEmptyRegistry().
package unnamed;

public final class ProtoExtensions {
    private static final ProtoExtensions EMPTY = new ProtoExtensions();

    public static ProtoExtensions empty() {
        return EMPTY;
    }
}
