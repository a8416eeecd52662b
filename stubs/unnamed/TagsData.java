// Stands in for Compose's LazyListState under the name the navigation items give it.
package unnamed;

public interface TagsData {
}
