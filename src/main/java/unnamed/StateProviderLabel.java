/*
 * A navigation bar tab as its click (DraftActionFunction kind 0) hands it to
 * ComposeUtilsKt.navigateWithTimeout: the pager's page it shows. The main screen's navigation
 * (NavigationState, as the scaffold ScreenContent names it) is one.
 */
package unnamed;

public class StateProviderLabel {
    public final int page;

    public StateProviderLabel(int page) {
        this.page = page;
    }
}
