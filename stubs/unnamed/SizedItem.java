// Stands in for Compose's PagerState: the page shown, as a state its readers recompose on.
package unnamed;

public abstract class SizedItem {
    private final MutableState currentPage;

    protected SizedItem(int initialPage) {
        currentPage = StateFactory.mutableStateOf(initialPage);
    }

    public final int getCurrentPage() {
        return (Integer) currentPage.getValue();
    }

    /** Shows page at once (animations jump to their target here). */
    public final void requestScrollToPage(int page) {
        currentPage.setValue(page);
    }
}
