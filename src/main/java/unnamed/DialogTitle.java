// The import progress dialog's title: importing, failed or done.
package unnamed;

import com.ixvenix.psyclock.R;

public final class DialogTitle implements Function2 {
    public final ju2 importing;
    public final ju2 errorVisible;
    public final int kind;

    public DialogTitle(ju2 importing, ju2 errorVisible, int kind) {
        this.importing = importing;
        this.errorVisible = errorVisible;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Importing takes precedence: a running import shows the importing title even while
        // errorVisible is true, and only once importing is false does errorVisible choose between
        // the error and done titles.
        int title = (Boolean) importing.getValue() ? R.string.session_media_import_banner_title
                : (Boolean) errorVisible.getValue() ? R.string.session_media_import_banner_error_title
                : R.string.session_media_import_banner_done_title;
        // The resource is resolved through the composer on each composition, so the title follows
        // state changes.
        TextComposables.text(StringResources.stringResource(title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return kotlin.Unit.INSTANCE;
    }
}
