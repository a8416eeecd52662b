/*
 * A client search: the query as typed and the clients that match it, in list order.
 */
package unnamed;

import java.util.List;

public final class FilteredTemplates {
    public final String query;
    public final List clients;

    public FilteredTemplates(String query, List clients) {
        this.query = query;
        this.clients = clients;
    }
}
