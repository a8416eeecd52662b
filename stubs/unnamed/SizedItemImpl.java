// Stands in for Compose's DefaultPagerState.
package unnamed;

public final class SizedItemImpl extends SizedItem {
    public SizedItemImpl(int initialPage) {
        super(initialPage);
    }
}
