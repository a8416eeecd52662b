// The settings page's fixed content: the open source licences text of the about section.
package unnamed;

import com.ixvenix.psyclock.R;

public final class SettingsComposables {
    public static final Function2 licensesContent = (composer, changed) -> {
        TextKt.Text(StringResources.stringOf(R.string.settings_about_licenses_text, (Composer) composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 131070);
        return Unit.INSTANCE;
    };
}
