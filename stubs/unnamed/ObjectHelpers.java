// Stands in for kotlin's outlined data class helpers: hashCode steps and toString appends.
package unnamed;

import java.util.List;

public final class ObjectHelpers {
    /** (hash + the text's hash, 0 for null) * multiplier. */
    public static int hashString(int hash, int multiplier, String text) {
        return (hash + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    public static int hashList(List list, int hash, int multiplier) {
        return (hash + list.hashCode()) * multiplier;
    }

    public static void appendFields(StringBuilder builder, String value, String label, String value2, String label2) {
        builder.append(value).append(label).append(value2).append(label2);
    }
}
