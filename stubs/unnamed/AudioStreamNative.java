// Stands in for an outlined Kotlin string-builder step: a colour's description, then a text.
package unnamed;

public final class AudioStreamNative {
    public static void appendColor(long color, String text, StringBuilder out) {
        out.append(Color.describe(color)).append(text);
    }
}
