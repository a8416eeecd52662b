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

import java.util.Arrays;
import java.util.concurrent.Executor;

public final class MainScreenContent implements Function2 {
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
    boolean biometric;
    /** Whether the app runs under Robolectric, as the scaffold tells the content it provides. */
    /** The scaffold's inner padding: no bars around the content. */
    static final RangeProvider NO_PADDING = new RangeProvider() {
        @Override public float getMinimum() { return 0f; }
        @Override public float getMaximum() { return 0f; }
        @Override public float getStartOffset(ConstraintSet constraintSet) { return 0f; }
        @Override public float getEndOffset(ConstraintSet constraintSet) { return 0f; }
    };
    static final boolean ROBOLECTRIC = "robolectric".equals(android.os.Build.FINGERPRINT);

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
        Object challenge = composer.rememberedValue();
        if (challenge == ComposerHelpers.a) {
            challenge = StateFactory.mutableStateOf(false);
            composer.updateRememberedValue(challenge);
        }
        Object paywall = composer.rememberedValue();
        if (paywall == ComposerHelpers.a) {
            paywall = StateFactory.mutableStateOf(false);
            composer.updateRememberedValue(paywall);
        }
        MutableState detailState = (MutableState) detail;
        OpenSessionDetailRequest sessionDetail = (OpenSessionDetailRequest) StateCollector.collectAsState(MainActivity.sessionDetailState, composer);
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
        biometric = (Boolean) StateCollector.collectAsState(TimerSettings.biometricEnabled, composer);
        if (locked) {
            composer.emitLayout(false, () -> lock(composer, passwordStore, UNLOCK));
            return Unit.INSTANCE;
        }
        NavigationState navigation = new NavigationState(((SizedItemImpl) pager).getCurrentPage(), detailState, settingsShown);
        new ScreenContent(ROBOLECTRIC, settingsShown, null, null, null, null, Arrays.asList(ScreenBodyLambda.PAGES), detailState, navigation,
                (SizedItemImpl) pager, null, (MutableState) paywall, null, (MutableState) challenge, new ScreenOptions(this, host, passwordStore))
                .invoke(NO_PADDING, composer, 0);
        return Unit.INSTANCE;
    }

    /** The lock screen: the password (or biometrics) runs onUnlocked; Close app finishes the activity. */
    void lock(Composer composer, PasswordStore passwordStore, Action0 onUnlocked) {
        ComposeUtilsKt.PasswordContent(passwordStore, biometric, onUnlocked, () -> authenticate(onUnlocked), () -> {
            ((Activity) host).finish();
            return Unit.INSTANCE;
        }, composer, 0);
    }

    /** The lock screen's biometric button: the system's biometric prompt unlocks on success. */
    private Object authenticate(Action0 onUnlocked) {
        Executor executor = host.getMainExecutor();
        new BiometricPrompt.Builder(host).setTitle(host.getString(R.string.lock_title))
                .setNegativeButton(host.getString(R.string.lock_password), executor, (dialog, which) -> { })
                .build()
                .authenticate(new CancellationSignal(), executor, new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        onUnlocked.invoke();
                    }
                });
        return Unit.INSTANCE;
    }
}
