// Stands in for Compose's DefaultPagerState restored from its saved list: current page, page offset and page count.
package unnamed;

public class Spec {
    public static final Object DEFAULT = null;
    public final int currentPage;
    public final Float offsetFraction;
    public final kotlin.jvm.functions.Function0 pageCount;

    public Spec(int currentPage, Float offsetFraction, kotlin.jvm.functions.Function0 pageCount) {
        this.currentPage = currentPage;
        this.offsetFraction = offsetFraction;
        this.pageCount = pageCount;
    }
}
