/*
 * The composition local under which the main screen's scaffold provides its tab click (an
 * ActionWrapper); provide pairs it with a value for ComposeUtilsKt.ProvideLocalsTransition.
 */
package unnamed;

public final class SnapshotHost extends LocalKey {
    public static final SnapshotHost LOCAL = new SnapshotHost();

    private SnapshotHost() {
        super(null);
    }

    public Object[] provide(Object value) {
        return new Object[]{this, value};
    }
}
