// Stands in for Compose's stringResource: the app's string of that id.
package unnamed;

public final class StringResources {
    public static String string(int id, Composer composer) {
        return composer.context.getString(id);
    }

    public static String formatted(int id, Object[] args, Composer composer) {
        return composer.context.getString(id, args);
    }

    public static String stringOf(int id, Composer composer) {
        return composer.context.getString(id);
    }

    public static String stringResource(int id, Composer composer) {
        return stringOf(id, composer);
    }
}
