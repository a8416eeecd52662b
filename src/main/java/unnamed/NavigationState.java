/*
 * The main screen's navigation: the page a navigation shows (to gives the same navigation to
 * another page), and the states shown in place of the pages that a navigation closes: the opened
 * session and the settings page.
 */
package unnamed;

public final class NavigationState extends StateProviderLabel {
    public final MutableState opened;
    public final MutableState settings;

    public NavigationState(int page, MutableState opened, MutableState settings) {
        super(page);
        this.opened = opened;
        this.settings = settings;
    }

    public NavigationState to(int page) {
        return new NavigationState(page, opened, settings);
    }
}
