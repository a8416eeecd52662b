// Stands in for Compose material3's OutlinedTextField under another name: an EditText whose edits go to onValueChange, labelled by label.
package unnamed;

public final class TextInputs {
    public static void textField(String value, Consumer2 onValueChange, FlowStage modifier, boolean enabled, boolean readOnly,
            Object textStyle, kotlin.jvm.functions.Function2 label, Object placeholder, Object leadingIcon, Object trailingIcon,
            Object supportingText, boolean isError, int maxLines, int minLines, Object visualTransformation, Object keyboardOptions,
            Composer composer, int changed, int changed1, int defaults) {
        composer.emitTextField(value, onValueChange, label == null ? null : () -> label.invoke(composer, 0));
    }
}
