// Stands in for kotlin.text.CharsKt's checkRadix and titlecase and Preconditions.checkNotNull under the name the app uses;
// hands on to the real ones. snapshotOf stands in for Compose's read of a SnapshotStateList's current record.
package unnamed;

public final class CharCaseUtils {
    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }

    /** Preconditions.checkNotNull: the value, or a NullPointerException for null. */
    public static Object checkNotNull(Object value) {
        return java.util.Objects.requireNonNull(value);
    }

    /** Char.titlecase(Locale): the character's title case in that locale's rules. */
    public static String titleCase(char c, java.util.Locale locale) {
        return kotlin.text.CharsKt.titlecase(c, locale);
    }

    /** The documents list's current record: its items, in order. */
    public static ListRecord snapshotOf(DocumentList list) {
        ListRecord record = new ListRecord();
        record.items.addAll(list);
        return record;
    }

    /** A snapshot list's record: the items it held. */
    public static final class ListRecord {
        public final ItemList items = new ItemList();
    }
}
