/*
 * A client's entry in the session screen's client picker: the client's name.
 */
package unnamed;

public final class cg0 implements on1 {
    public final Client client;
    public final int kind;

    public cg0(Client client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        fo0 composer = (fo0) composerArg;
        AlertDialogs.b(client.name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return kotlin.Unit.INSTANCE;
    }
}
