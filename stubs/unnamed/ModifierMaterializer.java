// Stands in for Compose's materializeModifier; modifiers are inert. R8 merged the home page's two
// toolbar icons here: the document icon and the camera icon (each labels its button with its description).
package unnamed;

import com.ixvenix.psyclock.R;

public final class ModifierMaterializer {
    public static final kotlin.jvm.functions.Function2 leadingIconContent = (composer, changed) -> icon(composer, R.string.ocr_open_document);
    public static final kotlin.jvm.functions.Function2 trailingIconContent = (composer, changed) -> icon(composer, R.string.ocr_take_photo);

    public static LayoutModifier materialize(Composer composer, FlowStage modifier) {
        return LayoutModifier.INERT;
    }

    public static FlowStage materializeModifier(Composer composer, FlowStage modifier) {
        return materialize(composer, modifier);
    }

    private static Object icon(Object composer, int description) {
        ((Composer) composer).emitIcon(((Composer) composer).context.getString(description));
        return kotlin.Unit.INSTANCE;
    }
}
