// Stands in for the R8-merged class Bits; here its app part: applying the chosen colour scheme, and two
// dialog button labels.
package unnamed;

import android.content.Context;

public final class Bits {
    // Makes the scheme the one the app shows; light_blue and light_pink are the light schemes.
    public static void applyColorScheme(Context context, String scheme) {
        ThemeSettings.scheme.setValue(scheme);
        ThemeSettings.flow.setValue(scheme.startsWith("light_"));
    }

    /** Compose's updateChangedFlags: the stand-in composer keeps changed flags as given. */
    public static int updateFlags(int flags) {
        return flags;
    }

    /** The cached Outlined.ContentPaste icon (a material icon cache merged here). */
    public static ImageVector contentPasteIcon;
    /** A default text style (inert). */
    public static final Object CONTENT_STYLE = new Object();
    /** Dialog button labels (ComposableSingletons lambdas merged here). */
    public static final ButtonLabel primaryLabel = new ButtonLabel(com.ixvenix.psyclock.R.string.common_ok);
    public static final ButtonLabel secondaryLabel = new ButtonLabel(com.ixvenix.psyclock.R.string.common_cancel);
}
