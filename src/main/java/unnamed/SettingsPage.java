/*
 * The phone's settings page, opened through MainScreenContent.OPEN_SETTINGS (the screens'
 * onOpenSettings) in place of the pages: a title, a Back button that returns to the pages, and the
 * first commit's settings parts below them: the security column (ComposeRenderer kind 3), the
 * AI consent (the onboarding's consent card and microphone label, ImportPromptContent cases 5 and
 * 6, saved through ConsentSaveCoroutine variant 3), the desktop sync card, the vibration info on
 * the watch, the about section and the store listing.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Builds the settings page each time it is invoked with a Composer; every remembered value is read
 * in the same order on each pass, so each comes back from its own slot.
 */
public final class SettingsPage implements Function2 {
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Context context = composer.context;
        // The group opened here is closed at the end of invoke; adding, removing or reordering a
        // remembered value between the two shifts which slot each later value is read from.
        composer.startGroup("SettingsPage");
        Object store = composer.rememberedValue();
        // ComposerHelpers.a marks an empty slot, so only the first pass creates the PasswordStore
        // and later passes reuse the stored one.
        if (store == ComposerHelpers.a) {
            store = new PasswordStore(context);
            composer.updateRememberedValue(store);
        }
        PasswordStore passwords = (PasswordStore) store;
        // Each flow is collected with its current value as the starting state, so the first frame
        // already shows the real biometric and password settings.
        MutableState biometric = StateFactory.collectAsState(TimerSettings.biometricEnabled, TimerSettings.biometricEnabled.getValue(), null, composer, 0, 0);
        MutableState passwordSet = StateFactory.collectAsState(passwords.get_passwordSetFlow(), passwords.isPasswordConfigured(), null, composer, 0, 0);
        MutableState passwordDialog = (MutableState) KeyEventUtils.rememberSaveable(new Object[0], new CacheSlot(5), composer, 0);
        Object savedConsent = composer.rememberedValue();
        if (savedConsent == ComposerHelpers.a) {
            // The box starts unticked and takes a saved consent when DataLoader.load answers, at once
            // or later on the main thread; a saved false changes nothing, so a tick made meanwhile stays.
            MutableState state = StateFactory.mutableStateOf(false);
            savedConsent = state;
            composer.updateRememberedValue(state);
            tr0 loaded = new tr0() {
                @Override public CoroutineContext getContext() { return Dispatchers.getMain(); }
                @Override public void resumeWith(Object result) {
                    if (result instanceof xs3 && Boolean.TRUE.equals(((xs3) result).a)) {
                        state.setValue(true);
                    }
                }
            };
            // load either returns its value at once or returns the suspension marker; in the first
            // case the callback is called here directly, otherwise the loader resumes it later.
            Object result = new DataLoader(context).load(loaded);
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                loaded.resumeWith(result);
            }
        }
        MutableState consent = (MutableState) savedConsent;
        // A null error means none; a message set by the save coroutine is shown below in place of
        // the saved note.
        MutableState consentError = (MutableState) remember(composer, StateFactory.mutableStateOf(null));
        // The same object is kept across passes and handed to each save; when its g() is 1, the
        // saved note is shown.
        y93 consentStep = (y93) remember(composer, new y93(0));
        MutableState password = (MutableState) remember(composer, StateFactory.mutableStateOf(""));
        MutableState confirmation = (MutableState) remember(composer, StateFactory.mutableStateOf(""));
        MutableState passwordError = (MutableState) remember(composer, StateFactory.mutableStateOf(null));
        // Not remembered, so the permission is checked again on every pass through invoke, and the
        // microphone label reflects a grant made since the last pass.
        MutableState microphone = StateFactory.mutableStateOf(context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        composer.emitLayout(false, () -> {
            text(composer, StringResources.stringOf(R.string.settings_title, composer));
            button(composer, R.string.settings_back, () -> {
                // Clearing this flag makes MainScreenContent show the pages again instead of this
                // page.
                MainScreenContent.settingsShown.setValue(false);
                return Unit.INSTANCE;
            });
            // The security column gets the dialog flag along with both settings states; the dialog
            // below is shown only while that flag is true.
            new ComposeRenderer(context, passwordDialog, biometric, passwordSet, 3).invoke(hk0.INSTANCE, composer, 0);
            if ((Boolean) passwordDialog.getValue()) {
                passwordDialog(composer, passwords, passwordDialog, password, confirmation, passwordError);
            }
            text(composer, StringResources.stringOf(R.string.ai_consent_title, composer));
            new ImportPromptContent(consent, 5).invoke(hk0.INSTANCE, composer, 0);
            // Saves the consent; with no app password set, the password must meet the rules first.
            button(composer, R.string.settings_consent_save, () -> {
                // Each click launches the save in a new main scope on the main dispatcher; its
                // outcome reaches the page only through consentError and consentStep.
                mj2.y(bt0.of(CoroutineScopeKt.MainScope()), Dispatchers.getMain(), null, new ConsentSaveCoroutine(new DataLoader(context), context,
                        consent, consentError, passwordSet, new PasswordPolicy(), password, consentStep, null), 3);
                return Unit.INSTANCE;
            });
            if (consentError.getValue() != null) {
                text(composer, (String) consentError.getValue());
            } else if (consentStep.g() == 1) {
                text(composer, StringResources.stringOf(R.string.settings_consent_saved, composer));
            }
            composer.emitButton(() -> {
                ((Activity) context).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                return Unit.INSTANCE;
            }, true, () -> new ImportPromptContent(microphone, 6).invoke(mv3.INSTANCE, composer, 0));
            // The desktop sync card uses the wear bridge of the latest host, which must be a
            // MainActivity.
            DesktopSyncSection.show(composer, ((MainActivity) MainScreenContent.latest.host).wearBridge);
            // Plays the end code on the watch as the timer's end alert would.
            button(composer, R.string.settings_vibration_info, () -> {
                // The watch flag is read when the coroutine calls the supplier, not at the click,
                // while the end info is read at the click.
                Supplier watchEnabled = () -> TimerSettings.watchEnabled.getValue();
                CoroutineLauncher.launch(StoreLinks.scope, null, null,
                        new SpeechRecognitionCoroutine(watchEnabled, context, TimerSettings.timerEndInfo.getValue(), null, 4), 3);
                return Unit.INSTANCE;
            });
            SpeechModelSection.show(composer, context);
            LanguageModelSection.show(composer, context);
            new AboutSettingsContent(null, null, null, null, null, null, null, null, null, null, null, null).invoke(hk0.INSTANCE, composer, 0);
            button(composer, R.string.settings_store_listing, () -> {
                // Intents are tried in order and only the first one that resolves is started; if
                // none resolves, the click does nothing.
                for (Intent intent : (List<Intent>) StoreLinks.storeIntents()) {
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                        break;
                    }
                }
                return Unit.INSTANCE;
            });
        });
        composer.endGroup(false);
        return Unit.INSTANCE;
    }

    /**
     * The security column's password dialog: the password and its repetition; Save sets it through
     * CaseDispatchAction case 5 (PasswordRules first, then the match), which closes the dialog.
     */
    private static void passwordDialog(Composer composer, PasswordStore store, MutableState shown, MutableState password,
            MutableState confirmation, MutableState error) {
        // Each edit is written straight into the remembered state, so typed text survives
        // recomposition while the dialog stays open.
        composer.emitTextField((String) password.getValue(), value -> {
            password.setValue(value);
            return Unit.INSTANCE;
        }, () -> text(composer, StringResources.stringOf(R.string.settings_password_new, composer)));
        composer.emitTextField((String) confirmation.getValue(), value -> {
            confirmation.setValue(value);
            return Unit.INSTANCE;
        }, () -> text(composer, StringResources.stringOf(R.string.settings_password_repeat, composer)));
        if (error.getValue() != null) {
            text(composer, (String) error.getValue());
        }
        // Closing resets the flag, both fields and the error, so a reopened dialog starts empty;
        // Cancel uses it directly and the save action calls it after success.
        ym1 onDone = () -> {
            shown.setValue(false);
            password.setValue("");
            confirmation.setValue("");
            error.setValue(null);
            return Unit.INSTANCE;
        };
        // The rule and mismatch messages are resolved now, while the composer is at hand, because
        // the action runs later outside composition.
        button(composer, R.string.settings_password_save, new CaseDispatchAction(store, onDone, password, error, confirmation,
                StringResources.stringOf(R.string.settings_password_rules, composer), StringResources.stringOf(R.string.settings_password_mismatch, composer)));
        button(composer, R.string.common_cancel, onDone);
    }

    /**
     * On the first pass the given initial value is stored and returned; on later passes the stored
     * value is returned and the newly built initial one is dropped, so a fresh mutableStateOf
     * built at the call site is discarded.
     */
    private static Object remember(Composer composer, Object initial) {
        Object value = composer.rememberedValue();
        if (value == ComposerHelpers.a) {
            value = initial;
            composer.updateRememberedValue(value);
        }
        return value;
    }

    private static void text(Composer composer, String text) {
        TextKt.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    private static void button(Composer composer, int label, kotlin.jvm.functions.Function0 onClick) {
        // The label is resolved inside the button's content, so it is read through the same
        // composer that draws it.
        composer.emitButton(onClick, true, () -> text(composer, StringResources.stringOf(label, composer)));
    }
}
