package unnamed;

/**
 * Immutable pair of a Layout request and a RequestResult, with identity equality only.
 */
public final class RequestResultPair {

    public final Layout request;

    public final RequestResult result;

    public RequestResultPair(Layout request, RequestResult result) {
        this.request = request;
        this.result = result;
    }
}
