/*
 * A web source an AI chat reply cites: its number in the reply, title, address, domain and snippet.
 */
package unnamed;

public final class ResearchSource {
    public final int index;
    public final String title;
    public final String url;
    public final String domain;
    public final String snippet;

    public ResearchSource(int index, String title, String url, String domain, String snippet) {
        this.index = index;
        this.title = title;
        this.url = url;
        this.domain = domain;
        this.snippet = snippet;
    }
}
