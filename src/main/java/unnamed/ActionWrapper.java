/*
 * What the main screen's scaffold provides under SnapshotHost.LOCAL: its tab click behind the app
 * lock (DraftActionFunction kind 0, for the page its navigation shows), and whether the app runs
 * under Robolectric. click gives the same click for another tab, as NavigationState.to does.
 */
package unnamed;

import java.util.List;

public final class ActionWrapper {
    public final Action0 collector;
    public final boolean robolectric;

    public ActionWrapper(Action0 collector, boolean robolectric) {
        this.collector = collector;
        this.robolectric = robolectric;
    }

    public Object click(int page) {
        DraftActionFunction tab = (DraftActionFunction) collector;
        return new DraftActionFunction(tab.firstState, tab.secondState, tab.thirdState, tab.fourthState, (List) tab.firstArg,
                ((NavigationState) tab.secondArg).to(page), (SizedItem) tab.thirdArg, (StateProvider) tab.fourthArg, tab.fifthState,
                (MutableState) tab.fifthArg, (MutableState) tab.sixthArg, (MutableState) tab.seventhArg, (MutableState) tab.extraState).invoke();
    }
}
