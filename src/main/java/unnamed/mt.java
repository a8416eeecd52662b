/*
 * Picking a client in the session screen's client picker: hands the client to onPick and closes
 * the picker.
 */
package unnamed;

public final class mt implements Action0 {
    public final ClickAction onPick;
    public final Client client;
    public final ju2 dialogShown;
    public final int kind;

    public mt(ClickAction onPick, Client client, ju2 dialogShown, int kind) {
        this.onPick = onPick;
        this.client = client;
        this.dialogShown = dialogShown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onPick.invoke(client);
        dialogShown.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
