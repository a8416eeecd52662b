// Stands in for Compose's AnnotatedString under a renamed name: plain text, without spans.
package unnamed;

public class TextRange2 implements CharSequence {
    public final String text;

    public TextRange2(String text) {
        this.text = text;
    }

    @Override public int length() { return text.length(); }
    @Override public char charAt(int index) { return text.charAt(index); }
    @Override public CharSequence subSequence(int start, int end) { return text.subSequence(start, end); }
    @Override public String toString() { return text; }
}
