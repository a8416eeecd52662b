// Stands in for kotlin.text.StringsKt (startsWith) under the name the app uses; hands on to the real one.
package unnamed;

public final class StringsJvmUtils {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
