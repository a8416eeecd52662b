// Stands in for Compose's stringResource: the app's string of that id.
package unnamed;

public final class StringResources {
    /** A text field: an EditText whose edits go to onValueChange. */
    public static void inputField(String value, Consumer2 onValueChange, FlowStage modifier, boolean enabled, Object label,
            Object textStyle, Object placeholder, Object leadingIcon, Object trailingIcon, int minLines, int maxLines,
            Object visualTransformation, Object keyboardOptions, Composer composer, int changed, int changed1, int defaults) {
        // Only value and onValueChange reach the emitted field, and the label slot gets null.
        // Unlike Compose's TextField, the stub ignores enabled, label, placeholder, icons, line
        // limits and styling, where Compose would apply them.
        composer.emitTextField(value, onValueChange, null);
    }

    public static String getString(int id, Composer composer) {
        return composer.context.getString(id);
    }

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

    public static String r(int id, fo0 composer) {
        return stringOf(id, composer);
    }

    public static String formatString(int id, Object[] args, Composer composer) {
        return formatted(id, args, composer);
    }
}
