/*
 * A navigation bar tab as its click (DraftActionFunction kind 0) hands it to
 * ComposeUtilsKt.navigateWithTimeout: the pager's page it shows.
 */
package unnamed;

public final class StateProviderLabel {
    public final int page;

    public StateProviderLabel(int page) {
        this.page = page;
    }
}
