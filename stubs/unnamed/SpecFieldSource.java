// Stands in for the page count function of a restored pager state: the saved list's third entry.
package unnamed;

public class SpecFieldSource implements kotlin.jvm.functions.Function0 {
    public final int tag;
    public final java.util.List saved;

    public SpecFieldSource(int tag, java.util.List saved) {
        this.tag = tag;
        this.saved = saved;
    }

    @Override
    public Object invoke() {
        return saved.size() > 2 ? saved.get(2) : 0;
    }
}
