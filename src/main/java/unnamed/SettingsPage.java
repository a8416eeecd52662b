/*
 * The phone's settings page, opened through MainScreenContent.OPEN_SETTINGS (the screens'
 * onOpenSettings) in place of the pages: a title, a Back button that returns to the pages, and the
 * first commit's settings parts below them.
 */
package unnamed;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;

public final class SettingsPage implements Function2 {
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        composer.startGroup("SettingsPage");
        composer.emitLayout(false, () -> {
            TextKt.Text(StringResources.stringOf(R.string.settings_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            composer.emitButton(() -> {
                MainScreenContent.settingsShown.setValue(false);
                return Unit.INSTANCE;
            }, true, () -> TextKt.Text(StringResources.stringOf(R.string.settings_back, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070));
            DesktopSyncSection.show(composer, ((MainActivity) MainScreenContent.latest.host).wearBridge);
        });
        composer.endGroup(false);
        return Unit.INSTANCE;
    }
}
