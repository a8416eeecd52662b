// The client dropdown's label of a client (kind 6): its name.
package unnamed;

public final class SimpleUnaryLambda implements UnaryAction {
    public final int kind;

    public SimpleUnaryLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object client) {
        return ((Client) client).name;
    }
}
