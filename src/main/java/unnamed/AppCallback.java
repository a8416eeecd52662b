/*
 * The phone MainActivity's callbacks, chosen by kind. Kind 22 takes whether a connected watch
 * offers the watch app and keeps it in WearCapabilityMonitor.
 */
package unnamed;

public final class AppCallback implements Consumer2 {
    public final int kind;

    public AppCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind != 22) {
            throw new IllegalStateException("no callback of kind " + kind);
        }
        WearCapabilityMonitor.watchAppReachable.setValue(value);
        return Unit.INSTANCE;
    }
}
