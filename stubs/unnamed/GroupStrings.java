// Stands in for an outlined Compose helper: a string resource read in its own group.
package unnamed;

public final class GroupStrings {
    public static String groupedString(Composer composer, int key, int id, Composer same, boolean node) {
        composer.startGroup(key);
        String text = composer.context.getString(id);
        composer.endGroup(node);
        return text;
    }
}
