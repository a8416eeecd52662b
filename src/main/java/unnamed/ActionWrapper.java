/*
 * What the main screen's scaffold provides under SnapshotHost.LOCAL: its entry collector, and
 * whether the app runs under Robolectric.
 */
package unnamed;

public final class ActionWrapper {
    public final Action0 collector;
    public final boolean robolectric;

    public ActionWrapper(Action0 collector, boolean robolectric) {
        this.collector = collector;
        this.robolectric = robolectric;
    }
}
