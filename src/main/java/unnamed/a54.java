/*
 * The screens' dialog switches: kind 24 (the desktop sync card's connect button) opens its dialog;
 * the other kinds close theirs.
 */
package unnamed;

public final class a54 implements Action0 {
    public final ju2 dialogShown;
    public final int kind;

    public a54(ju2 dialogShown, int kind) {
        this.dialogShown = dialogShown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        dialogShown.setValue(kind == 24);
        return kotlin.Unit.INSTANCE;
    }
}
