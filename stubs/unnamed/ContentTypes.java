// Stands in for ContentType's companion in Compose's autofill: named(hint) makes the content type for an
// Android autofill hint.
package unnamed;

public final class ContentTypes {
    public static ContentType named(String hint) {
        return new ContentType(hint);
    }
}
