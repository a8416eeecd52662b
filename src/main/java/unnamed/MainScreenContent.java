/*
 * Root content of the phone MainActivity: a pager of the four main pages (home, clients,
 * sessions, reports) above the navigation bar of ComposeScreenContent, or an opened session
 * detail in their place. The pager starts on the reports page when the launch intent asked for
 * reports. It follows MainActivity's open requests: a new reports request shows the reports page,
 * a new session request the current session (home) page, a new session detail request with an id
 * that session. Each request is acted on once per process, as the requests are, by the content of
 * the activity created last. The settings page (OPEN_SETTINGS) shows in place of the pages; the lock
 * screen in place of all, when the app comes back with the lock requested and a password set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;

import java.util.concurrent.Executor;

public final class MainScreenContent implements Function2 {
    /** The navigation bar's destination for each page of the pager. */
    static final ComposableSlot[] PAGES = {HomeDestination.INSTANCE, ClientsMarker.INSTANCE, SessionsMarker.INSTANCE, ReportsMarker.INSTANCE};

    /** The content of the activity created last, and the counts of the last open requests acted on. */
    static MainScreenContent latest;
    static int reportsHandled;
    static int sessionHandled;
    static int detailHandled;

    /** Whether the settings page is shown in place of the pages: OPEN_SETTINGS shows it, its Back button hides it. */
    static final MutableState settingsShown = StateFactory.mutableStateOf(false);
    /** The screens' onOpenSettings. */
    public static final Action0 OPEN_SETTINGS = () -> {
        settingsShown.setValue(true);
        return Unit.INSTANCE;
    };

    static final Action0 UNLOCK = () -> {
        AppLock.lockRequested.setValue(false);
        return Unit.INSTANCE;
    };

    public final boolean openReports;
    public final Context host;
    public final int tag;

    public MainScreenContent(boolean openReports, Context host, int tag) {
        this.openReports = openReports;
        this.host = host;
        this.tag = tag;
        latest = this;
        settingsShown.setValue(false);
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
        MutableState detailState = (MutableState) detail;
        OpenReportsRequest reports = (OpenReportsRequest) StateCollector.collectAsState(MainActivity.openReportsState, composer);
        OpenSessionRequest session = (OpenSessionRequest) StateCollector.collectAsState(MainActivity.openSessionState, composer);
        OpenSessionDetailRequest sessionDetail = (OpenSessionDetailRequest) StateCollector.collectAsState(MainActivity.sessionDetailState, composer);
        if (latest == this && reports.count > reportsHandled) {
            reportsHandled = reports.count;
            pages.requestScrollToPage(3);
            detailState.setValue(null);
            settingsShown.setValue(false);
        }
        if (latest == this && session.count > sessionHandled) {
            sessionHandled = session.count;
            pages.requestScrollToPage(0);
            detailState.setValue(null);
            settingsShown.setValue(false);
        }
        if (latest == this && sessionDetail.count > detailHandled) {
            detailHandled = sessionDetail.count;
            if (sessionDetail.sessionId != null) {
                HistoryStore.refresh(host);
                detailState.setValue(new SessionDetail(1, sessionDetail.sessionId));
                settingsShown.setValue(false);
            }
        }
        Object lock = composer.rememberedValue();
        if (lock == ComposerHelpers.a) {
            lock = new PasswordStore(host);
            composer.updateRememberedValue(lock);
        }
        PasswordStore passwordStore = (PasswordStore) lock;
        boolean lockRequested = (Boolean) StateCollector.collectAsState(AppLock.lockRequested, composer);
        boolean locked = (Boolean) StateCollector.collectAsState(passwordStore.get_passwordSetFlow(), composer) && lockRequested;
        boolean biometric = (Boolean) StateCollector.collectAsState(TimerSettings.biometricEnabled, composer);
        ComposableSlot opened = (ComposableSlot) detailState.getValue();
        boolean settings = (Boolean) settingsShown.getValue();
        int page = pages.getCurrentPage();
        composer.emitLayout(false, () -> {
            if (locked) {
                ComposeUtilsKt.PasswordContent(passwordStore, biometric, UNLOCK, this::authenticate, () -> {
                    ((Activity) host).finish();
                    return Unit.INSTANCE;
                }, composer, 0);
                return;
            }
            if (settings) {
                new SettingsPage().invoke(composer, 0);
                return;
            }
            if (opened instanceof SessionDetail) {
                NoteUtils.SessionScreen(((SessionDetail) opened).sessionId, () -> {
                    detailState.setValue(null);
                    return Unit.INSTANCE;
                }, OPEN_SETTINGS, (UiComposer) composer, 0);
            } else if (page == 2) {
                new SessionsPage(host, id -> {
                    detailState.setValue(new SessionDetail(1, (String) id));
                    return Unit.INSTANCE;
                }).invoke(composer);
            } else if (page == 1) {
                new ClientsPage(((MainActivity) host).wearBridge).invoke(composer);
            } else if (page == 3) {
                new ReportsPage(((MainActivity) host).wearBridge).invoke(composer, 0);
            } else {
                int[] titles = {R.string.home_title, 0, R.string.sessions_title, R.string.reports_title};
                text(composer, StringResources.stringOf(titles[page], composer));
            }
            new ComposeScreenContent(opened, PAGES[page], null, null, null, null, pages, null, null, null, null, null, null,
                    false, false, null, false).invoke(composer, 0);
        });
        return Unit.INSTANCE;
    }

    /** The lock screen's biometric button: the system's biometric prompt unlocks on success. */
    private Object authenticate() {
        Executor executor = host.getMainExecutor();
        new BiometricPrompt.Builder(host).setTitle(host.getString(R.string.lock_title))
                .setNegativeButton(host.getString(R.string.lock_password), executor, (dialog, which) -> { })
                .build()
                .authenticate(new CancellationSignal(), executor, new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        UNLOCK.invoke();
                    }
                });
        return Unit.INSTANCE;
    }

    private static void text(Composer composer, String text) {
        TextKt.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
