// The client dropdown's key of an entry (kind 23): the client's id, whatever its index.
package unnamed;

public final class SimpleBinaryLambda implements BinaryAction {
    public final int kind;

    public SimpleBinaryLambda(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index, Object client) {
        return ((Client) client).id;
    }
}
