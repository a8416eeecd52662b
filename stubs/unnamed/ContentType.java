// Stands in for Compose's autofill ContentType: the Android autofill hint it names.
package unnamed;

public final class ContentType {
    public final String hint;

    public ContentType(String hint) {
        this.hint = hint;
    }
}
