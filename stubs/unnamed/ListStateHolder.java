// Stands in for Compose's LazyListState: the first visible item of a list (scrolling is inert).
package unnamed;

public final class ListStateHolder implements TagsData {
    public int firstVisibleItemIndex;
}
