/*
 * A reference source that is not available, as its lookup result is kept: key is the source's name,
 * value why it is missing.
 */
package unnamed;

public final class CachedResource extends BaseResource {
    public final String key;
    public final String value;

    public CachedResource(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
