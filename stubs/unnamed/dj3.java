// Stands in for the Recomposer companion's removeRunning: takes a recomposer's info out of the set
// of running recomposers (in3.z), relinking its neighbours.
package unnamed;

public final class dj3 {
    private dj3() {
    }

    public static void b(Object info) {
        while (true) {
            dc3 current = (dc3) in3.z.getValue();
            be2 links = (be2) current.c.get(info);
            if (links == null) {
                return;
            }
            dc3.Links map = current.c.without(info);
            if (links.a != si0.i0) {
                be2 prev = (be2) map.get(links.a);
                map = map.c(links.a, new be2(prev.a, links.b));
            }
            if (links.b != si0.i0) {
                be2 next = (be2) map.get(links.b);
                map = map.c(links.b, new be2(links.a, next.b));
            }
            Object first = current.a == info ? links.b : current.a;
            Object last = current.b == info ? links.a : current.b;
            dc3 updated = map.isEmpty() ? dc3.EMPTY : new dc3(first, last, map);
            if (in3.z.i(current, updated)) {
                return;
            }
        }
    }
}
