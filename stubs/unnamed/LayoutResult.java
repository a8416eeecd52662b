// Stands in for Compose's TextLayoutResult as selection reads it: the laid-out input's text.
package unnamed;

public final class LayoutResult {
    public final Input input;

    public LayoutResult(String text) {
        this.input = new Input(new Text(text));
    }

    public static final class Input {
        public final Text text;

        public Input(Text text) {
            this.text = text;
        }
    }

    public static final class Text {
        public final String value;

        public Text(String value) {
            this.value = value;
        }
    }
}
