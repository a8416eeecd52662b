// Stands in for material icon getters and caches under a renamed name: the Mic icon (speech input)
// and the cached Outlined.NoteAdd icon (drawing is inert).
package unnamed;

import java.util.Collections;

public final class AddIcon {
    public static ImageVector noteAddIcon;
    private static qw1 speechInputIcon;

    public static qw1 getSpeechInputIcon() {
        if (speechInputIcon == null) {
            speechInputIcon = new qw1("Filled.Mic", Collections.emptyList());
        }
        return speechInputIcon;
    }
}
