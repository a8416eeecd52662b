/*
 * Action that, when invoked, ends the desktop pairing (disconnect with the user stop) on the given
 * dependencies.
 */
package unnamed;

public final class SetFlagAction implements Action0 {
    public final int kind;
    public final AppDependencies owner;

    public SetFlagAction(AppDependencies appDependencies, int i) {
        this.kind = i;
        this.owner = appDependencies;
    }

    @Override // unnamed.Action0
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AppDependencies appDependencies = this.owner;
        // Kind 0 and every other kind do the same thing: disconnect(true) and return Unit.
        switch (i) {
            case 0:
                appDependencies.reportRepository.disconnect(true);
                return unit;
            default:
                appDependencies.reportRepository.disconnect(true);
                return unit;
        }
    }
}
