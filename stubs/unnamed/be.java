// Stands in for Compose's wrapper of a text input request.
package unnamed;

public final class be {
    public final qb2 request;

    public be(qb2 request) {
        this.request = request;
    }
}
