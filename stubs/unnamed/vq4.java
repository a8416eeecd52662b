// Stands in for Compose's TextLayoutResultProxy: a is the layout result (a.a.a.b its text, b(offset)
// the box of a character).
package unnamed;

public final class vq4 {
    public static final class Input {
        public final fq4.Text a;

        public Input(String text) {
            this.a = new fq4.Text(text);
        }
    }

    public static final class Layout {
        public final Input a;
        public final float charWidth;
        public final float lineHeight;

        public Layout(String text, float charWidth, float lineHeight) {
            this.a = new Input(text);
            this.charWidth = charWidth;
            this.lineHeight = lineHeight;
        }

        public on3 b(int offset) {
            return new on3(offset * charWidth, 0f, (offset + 1) * charWidth, lineHeight);
        }
    }

    public final Layout a;

    public vq4(Layout layout) {
        this.a = layout;
    }
}
