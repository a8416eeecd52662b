/*
 * Root content of the phone MainActivity: a pager of the four main pages (home, clients,
 * sessions, reports) above the navigation bar of ComposeScreenContent, or an opened session
 * detail in their place. The pager starts on the reports page when the launch intent asked for
 * reports. It follows MainActivity's open requests: a new reports request shows the reports page,
 * a new session request the current session (home) page, a new session detail request with an id
 * that session. Each request is acted on once per process, as the requests are, by the content of
 * the activity created last. The settings page (OPEN_SETTINGS) shows in place of the pages; the lock
 * screen in place of all, when the app comes back with the lock requested and a password set. While
 * a password is set, the pages stay unlocked for UNLOCKED_MS from the start or the last unlock; a
 * tab click after that deadline asks for the password (the scaffold's DraftActionFunction kind 0).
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

    /** How long the pages stay unlocked, from the start or the last unlock, before a tab click asks for the password. */
    static final long UNLOCKED_MS = 5 * 60 * 1000L;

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
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerHelpers.a) {
            // Whether the lock stood at the last tab click, whether the pages are unlocked, their
            // unlock deadline, the tab clicks let through and the page a raised challenge waits with.
            remembered = new Object[]{StateFactory.mutableStateOf(false), StateFactory.mutableStateOf(true),
                    StateFactory.mutableStateOf(Long.MAX_VALUE), StateFactory.mutableStateOf(0), StateFactory.mutableStateOf(0)};
            composer.updateRememberedValue(remembered);
        }
        Object[] tabLock = (Object[]) remembered;
        MutableState deadline = (MutableState) tabLock[2];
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
        boolean passwordSet = (Boolean) StateCollector.collectAsState(passwordStore.get_passwordSetFlow(), composer);
        boolean locked = passwordSet && lockRequested;
        // A leave while no password is set asks for none: its request is consumed on return.
        if (lockRequested && !passwordSet) {
            AppLock.lockRequested.setValue(false);
        }
        biometric = (Boolean) StateCollector.collectAsState(TimerSettings.biometricEnabled, composer);
        // With no password the pages never lock; with one, they stay unlocked until the deadline.
        if (!passwordSet) {
            deadline.setValue(Long.MAX_VALUE);
        } else if ((Long) deadline.getValue() == Long.MAX_VALUE) {
            deadline.setValue(System.currentTimeMillis() + UNLOCKED_MS);
        }
        if (locked) {
            composer.emitLayout(false, () -> lock(composer, passwordStore, () -> {
                deadline.setValue(System.currentTimeMillis() + UNLOCKED_MS);
                return UNLOCK.invoke();
            }));
            return Unit.INSTANCE;
        }
        NavigationState navigation = new NavigationState(((SizedItemImpl) pager).getCurrentPage(), detailState, settingsShown);
        new ScreenContent(ROBOLECTRIC, (MutableState) tabLock[0], (MutableState) tabLock[1], deadline, (MutableState) tabLock[3], detailState,
                Arrays.asList(ScreenBodyLambda.PAGES), settingsShown, navigation, (SizedItemImpl) pager, null, (MutableState) paywall,
                (MutableState) challenge, (MutableState) tabLock[4], new ScreenOptions(this, host, passwordStore))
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
