// The app's merged top-level helpers: ActivityDot draws a round dot of a colour and size; a text colour; boolean
// states; kotlin.io's stream copy and close helpers; the app lock screen.
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.ixvenix.psyclock.R;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class ComposeUtilsKt {
    /**
     * The main screen's navigation to a page: unless the lock challenge or the paywall stands
     * before the pages, it closes the opened session and the settings page, shows navigation's page
     * of tabs in the pager and runs then.
     */
    public static void navigateToTab(List tabs, NavigationState navigation, SizedItem pager, StateProvider scope,
            MutableState paywall, MutableState challenge, kotlin.jvm.functions.Function0 then) {
        if ((Boolean) challenge.getValue() || (Boolean) paywall.getValue() || navigation.page >= tabs.size()) {
            return;
        }
        navigation.opened.setValue(null);
        navigation.settings.setValue(false);
        pager.requestScrollToPage(navigation.page);
        then.invoke();
    }

    /**
     * A navigation bar tab click behind the app lock (DraftActionFunction kind 0): unless the
     * paywall stands before the pages, or the tab has no page, the lock is asked for first when the
     * pages are not unlocked or their unlock deadline (ms) has passed: the tab's page waits in
     * pending and the challenge (the password) is raised. Otherwise it closes the opened session and
     * the settings page, shows the tab's page in the pager and runs then.
     */
    public static void navigateWithTimeout(List tabs, StateProviderLabel tab, SizedItem pager, StateProvider scope,
            MutableState opened, MutableState settings, MutableState paywall, MutableState unlocked, MutableState challenge,
            MutableState deadline, MutableState pending, kotlin.jvm.functions.Function0 then) {
        if ((Boolean) paywall.getValue() || tab.page >= tabs.size()) {
            return;
        }
        if (!(Boolean) unlocked.getValue() || System.currentTimeMillis() >= ((Number) deadline.getValue()).longValue()) {
            pending.setValue(tab.page);
            challenge.setValue(true);
            return;
        }
        opened.setValue(null);
        settings.setValue(false);
        pager.requestScrollToPage(tab.page);
        then.invoke();
    }

    /** Counts a tab click that the app lock let through (locked, just computed, is false then). */
    public static void incrementCounter(MutableState counter, MutableState locked) {
        counter.setValue(((Number) counter.getValue()).intValue() + 1);
    }

    /** Runs content with the provided (local, value) pair given to what it consumes. */
    public static void ProvideLocalsTransition(Object[] provided, kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        composer.provide((LocalKey) provided[0], provided[1], () -> content.invoke(composer, 0));
    }

    public static void ActivityDot(long color, float size, Composer composer, int changed) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor((int) (color >>> 32));
        int px = (int) (size * composer.context.getResources().getDisplayMetrics().density);
        dot.setSize(px, px);
        View view = new View(composer.context);
        view.setBackground(dot);
        composer.emit(view);
    }

    /** The colour of a default text style (styles are inert). */
    public static TextStyleColors resolveTextColor(long color, fo0 composer, int changed) {
        return new TextStyleColors(color);
    }

    public static boolean getBooleanState(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static void setBooleanState(MutableState state, boolean value) {
        state.setValue(value);
    }

    public static void updateBooleanState(MutableState state, boolean value) {
        state.setValue(value);
    }

    public static long copyStream(InputStream input, OutputStream output) throws IOException {
        return kotlin.io.ByteStreamsKt.copyTo(input, output, 8192);
    }

    public static byte[] readAllBytes(InputStream input) throws IOException {
        return kotlin.io.ByteStreamsKt.readBytes(input);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * The app lock screen: a password field and an Unlock button that checks the password against
     * store. The right password runs onUnlocked, a wrong one shows the lock's error. With biometrics
     * enabled a button runs onBiometric; Close app runs onClose.
     */
    public static void PasswordContent(PasswordStore store, boolean biometricEnabled, Action0 onUnlocked, Action0 onBiometric, Action0 onClose, Composer composer, int changed) {
        composer.startGroup("PasswordContent");
        MutableState password = (MutableState) remember(composer, "");
        MutableState wrong = (MutableState) remember(composer, false);
        composer.emitLayout(false, () -> {
            TextKt.Text(StringResources.stringOf(R.string.lock_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            composer.emitTextField((String) password.getValue(), value -> {
                password.setValue(value);
                return Unit.INSTANCE;
            }, () -> TextKt.Text(StringResources.stringOf(R.string.lock_password, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070));
            if ((Boolean) wrong.getValue()) {
                TextKt.Text(StringResources.stringOf(R.string.lock_wrong_password, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            }
            lockButton(composer, R.string.lock_unlock, () -> {
                boolean right = store.verifyPassword((String) password.getValue());
                wrong.setValue(!right);
                if (right) {
                    password.setValue("");
                    onUnlocked.invoke();
                }
                return Unit.INSTANCE;
            });
            if (biometricEnabled) {
                lockButton(composer, R.string.lock_use_biometrics, onBiometric);
            }
            lockButton(composer, R.string.lock_close, onClose);
        });
        composer.endGroup(false);
    }

    private static Object remember(Composer composer, Object initial) {
        Object state = composer.rememberedValue();
        if (state == ComposerHelpers.a) {
            state = StateFactory.mutableStateOf(initial);
            composer.updateRememberedValue(state);
        }
        return state;
    }

    private static void lockButton(Composer composer, int label, kotlin.jvm.functions.Function0 onClick) {
        composer.emitButton(onClick, true, () -> TextKt.Text(StringResources.stringOf(label, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070));
    }
}
