/*
 * The security settings' "set password" button: opens the password dialog.
 */
package unnamed;

public final class p84 implements Action0 {
    public final ju2 dialogShown;
    public final int kind;

    public p84(ju2 dialogShown, int kind) {
        this.dialogShown = dialogShown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        dialogShown.setValue(true);
        return kotlin.Unit.INSTANCE;
    }
}
