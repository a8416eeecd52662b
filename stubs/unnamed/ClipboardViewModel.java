// Stands in for Compose's TextFieldSelectionManager (text selection and clipboard) as a type.
package unnamed;

public class ClipboardViewModel {
}
