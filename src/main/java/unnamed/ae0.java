/*
 * The client picker's "add client" entry: closes the picker and runs onAdd (which opens the new
 * client dialog).
 */
package unnamed;

public final class ae0 implements Action0 {
    public final Action0 onAdd;
    public final ju2 dialogShown;
    public final int kind;

    public ae0(Action0 onAdd, ju2 dialogShown, int kind) {
        this.onAdd = onAdd;
        this.dialogShown = dialogShown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        dialogShown.setValue(false);
        onAdd.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
