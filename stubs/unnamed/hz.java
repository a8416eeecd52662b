// Stands in for Compose's BringIntoViewRequester: a(rect) asks to show that area; kept in last.
package unnamed;

public class hz {
    public on3 last;

    public Object a(on3 area, tr0 continuation) {
        last = area;
        return yy4.a;
    }
}
