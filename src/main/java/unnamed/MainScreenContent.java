/*
 * Root content of the phone MainActivity: a pager of the four main pages (home, clients,
 * sessions, reports) above the navigation bar of ComposeScreenContent, or an opened session
 * detail in their place. The pager starts on the reports page when the launch intent asked for
 * reports.
 */
package unnamed;

import android.content.Context;

import com.ixvenix.psyclock.R;

public final class MainScreenContent implements Function2 {
    /** The navigation bar's destination for each page of the pager. */
    static final ComposableSlot[] PAGES = {HomeDestination.INSTANCE, ClientsMarker.INSTANCE, SessionsMarker.INSTANCE, ReportsMarker.INSTANCE};

    public final boolean openReports;
    public final Context host;
    public final int tag;

    public MainScreenContent(boolean openReports, Context host, int tag) {
        this.openReports = openReports;
        this.host = host;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Object pager = composer.rememberedValue();
        if (pager == ComposerHelpers.a) {
            pager = new SizedItemImpl(openReports ? 3 : 0);
            composer.updateRememberedValue(pager);
        }
        Object detail = composer.rememberedValue();
        if (detail == ComposerHelpers.a) {
            detail = StateFactory.mutableStateOf(null);
            composer.updateRememberedValue(detail);
        }
        SizedItemImpl pages = (SizedItemImpl) pager;
        ComposableSlot opened = (ComposableSlot) ((MutableState) detail).getValue();
        int page = pages.getCurrentPage();
        composer.emitLayout(false, () -> {
            if (opened instanceof SessionDetail) {
                text(composer, StringResources.stringOf(R.string.session_detail_title, composer));
                text(composer, ((SessionDetail) opened).sessionId);
            } else if (page == 1) {
                new ClientsScreenContent(2).invoke(composer, 0);
            } else {
                int[] titles = {R.string.home_title, 0, R.string.sessions_title, R.string.reports_title};
                text(composer, StringResources.stringOf(titles[page], composer));
            }
            new ComposeScreenContent(opened, PAGES[page], null, null, null, null, pages, null, null, null, null, null, null,
                    false, false, null, false).invoke(composer, 0);
        });
        return Unit.INSTANCE;
    }

    private static void text(Composer composer, String text) {
        TextKt.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
