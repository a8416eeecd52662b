/*
 * The main screen's scaffold body. It acts on MainActivity's open requests once each: a new
 * reports request (EffectCoroutine variant 0) shows the reports page, a new session request
 * (variant 1) the current session (home) page, both through ComposeUtilsKt.navigateToTab. It then
 * shows the lock challenge when it is raised (a tab click behind the app lock, DraftActionFunction
 * kind 0, raises it once the pages' unlock deadline has passed; the right password shows the page
 * asked for), else the settings page or the opened session in place of the pages, else the pager's
 * page (home, clients, sessions, reports), above the navigation bar of ComposeScreenContent. It keeps
 * the clients page (with its opened client) while another page or a session is shown.
 */
package unnamed;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;

import java.util.List;

public final class ScreenBodyLambda implements Function2 {
    /** The navigation bar's destination for each page of the pager. */
    static final ComposableSlot[] PAGES = {HomeDestination.INSTANCE, ClientsMarker.INSTANCE, SessionsMarker.INSTANCE, ReportsMarker.INSTANCE};

    public final RangeProvider modifier;
    public final ScreenOptions options;
    public final NavigationState navigation;
    public final SizedItem pager;
    public final List tabs;
    public final MutableState opened;
    public final MutableState settings;
    public final StateProvider scope;
    public final MutableState unlocked;
    public final MutableState deadline;
    public final MutableState paywall;
    public final MutableState challenge;
    public final MutableState pending;
    public final MutableState counter;

    public ScreenBodyLambda(RangeProvider modifier, ScreenOptions options, NavigationState navigation, SizedItem pager, List tabs,
            MutableState opened, MutableState settings, StateProvider scope, MutableState unlocked, MutableState deadline,
            MutableState paywall, MutableState challenge, MutableState pending, MutableState counter) {
        this.modifier = modifier;
        this.options = options;
        this.navigation = navigation;
        this.pager = pager;
        this.tabs = tabs;
        this.opened = opened;
        this.settings = settings;
        this.scope = scope;
        this.unlocked = unlocked;
        this.deadline = deadline;
        this.paywall = paywall;
        this.challenge = challenge;
        this.pending = pending;
        this.counter = counter;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        OpenReportsRequest reports = (OpenReportsRequest) StateCollector.collectAsState(MainActivity.openReportsState, composer);
        OpenSessionRequest session = (OpenSessionRequest) StateCollector.collectAsState(MainActivity.openSessionState, composer);
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerHelpers.a) {
            remembered = new ClientsPage(((MainActivity) options.host).wearBridge);
            composer.updateRememberedValue(remembered);
        }
        ClientsPage clients = (ClientsPage) remembered;
        boolean current = MainScreenContent.latest == options.owner;
        if (current && reports.count > MainScreenContent.reportsHandled) {
            MainScreenContent.reportsHandled = reports.count;
            new EffectCoroutine(StateFactory.mutableStateOf(reports), tabs, navigation.to(3), pager, scope, paywall, challenge, null, 0).invoke(scope, null);
        }
        if (current && session.count > MainScreenContent.sessionHandled) {
            MainScreenContent.sessionHandled = session.count;
            new EffectCoroutine(StateFactory.mutableStateOf(session), tabs, navigation.to(0), pager, scope, paywall, challenge, null, 1).invoke(scope, null);
        }
        boolean challenged = (Boolean) challenge.getValue();
        boolean showSettings = (Boolean) settings.getValue();
        ComposableSlot shown = (ComposableSlot) opened.getValue();
        int page = pager.getCurrentPage();
        composer.emitLayout(false, () -> {
            if (challenged) {
                // The right password unlocks the pages until a new deadline and shows the page asked for.
                options.owner.lock(composer, options.passwordStore, () -> {
                    challenge.setValue(false);
                    unlocked.setValue(true);
                    deadline.setValue(System.currentTimeMillis() + MainScreenContent.UNLOCKED_MS);
                    ComposeUtilsKt.navigateToTab(tabs, navigation.to((Integer) pending.getValue()), pager, scope, paywall, challenge, EmptyEntries.INSTANCE);
                    return Unit.INSTANCE;
                });
                return;
            }
            if (showSettings) {
                new SettingsPage().invoke(composer, 0);
                return;
            }
            if (shown instanceof SessionDetail) {
                NoteUtils.SessionScreen(((SessionDetail) shown).sessionId, () -> {
                    opened.setValue(null);
                    return Unit.INSTANCE;
                }, MainScreenContent.OPEN_SETTINGS, (UiComposer) composer, 0);
            } else if (page == 2) {
                new SessionsPage(options.host, id -> {
                    opened.setValue(new SessionDetail(1, (String) id));
                    return Unit.INSTANCE;
                }).invoke(composer);
            } else if (page == 1) {
                clients.invoke(composer);
            } else if (page == 3) {
                new ReportsPage(((MainActivity) options.host).wearBridge).invoke(composer, 0);
            } else if (page == 0) {
                composer.provide(AppLocals.dependencies, ((MainActivity) options.host).wearBridge,
                        () -> SessionUiUtils.INSTANCE.SessionScreen(0, (fo0) composer));
            } else {
                int[] titles = {R.string.home_title, 0, R.string.sessions_title, R.string.reports_title};
                TextKt.Text(StringResources.stringOf(titles[page], composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            }
            new ComposeScreenContent(shown, PAGES[page], null, null, null, null, (SizedItemImpl) pager, null, null, null, null, null, null,
                    false, false, null, false).invoke(composer, 0);
        });
        return Unit.INSTANCE;
    }
}
