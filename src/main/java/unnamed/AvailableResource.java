/*
 * Value object pairing a source name with a path, with equality, hashing and text form all based
 * on both fields.
 */
package unnamed;

public final class AvailableResource extends BaseResource {
    public final String sourceName;
    public final String path;

    public AvailableResource(String sourceName, String path) {
        this.sourceName = sourceName;
        this.path = path;
    }

    @Override
    public boolean equals(Object obj) {
        // sourceName is compared through IdMatcher.areEqual and path through String.equals.
        return this == obj || obj instanceof AvailableResource && IdMatcher.areEqual(this.sourceName, ((AvailableResource)obj).sourceName) && this.path.equals(((AvailableResource)obj).path);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: sourceName hash times 31, plus the path hash.
        int hashCode = this.sourceName.hashCode() * 31;
        return this.path.hashCode() + hashCode;
    }

    @Override
    public String toString() {
        return "Available(sourceName=" + this.sourceName + ", path=" + this.path + ")";
    }
}
