// Stands in for Compose's TextFieldValue: a is its text (a.b the string), b its selection.
package unnamed;

public final class fq4 {
    public static final class Text {
        public final String b;

        public Text(String text) {
            this.b = text;
        }
    }

    public final Text a;
    public final long b;

    public fq4(String text, long selection, int defaults) {
        this.a = new Text(text);
        this.b = selection;
    }
}
