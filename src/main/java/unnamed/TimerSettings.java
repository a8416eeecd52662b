/*
 * Holds the app's timer, watch, appearance, security and report settings as process-wide
 * observable states backed by one persistent preference store. ensureLoaded must run first: it
 * opens the store once, migrates and drops legacy keys, copies every stored value (normalized and
 * range-checked) into the states, and registers a change watcher. Each setter calls ensureLoaded,
 * writes its normalized value to the store, then updates the matching state, so observers see the
 * value that was saved. Setters that change timer alert values finish with syncWatch, which pushes
 * the current recording length, prealert settings and end code in one call.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;
import java.util.Map;

public final class TimerSettings {
    /**
     * Null until ensureLoaded opens the store; because ensureLoaded returns early once this is
     * set, loading, migration and listener registration happen only on the first call in a
     * process.
     */
    public static PreferenceStore preferences;

    /**
     * In the static block each read-only field is assigned the very same object as its mutable
     * twin, so both names observe one value; this class only ever updates the mutable names.
     */
    public static final LazyState mutableWatchEnabled;
    public static final LazyState watchEnabled;
    public static final LazyState mutableTimerEndSound;
    public static final LazyState timerEndSound;
    public static final LazyState mutableTimerEndSoundEnabled;
    public static final LazyState timerEndSoundEnabled;
    public static final LazyState mutablePrealertEnabled;
    public static final LazyState prealertEnabled;
    public static final LazyState mutablePrealertMinutes;
    public static final LazyState prealertMinutes;
    public static final LazyState mutablePrealertInfo;
    public static final LazyState prealertInfo;
    public static final LazyState mutableTimerEndInfo;
    public static final LazyState timerEndInfo;
    public static final LazyState mutableDefaultRecordingMinutes;
    public static final LazyState defaultRecordingMinutes;
    public static final LazyState mutableWatchVibrateOnly;
    public static final LazyState watchVibrateOnly;
    public static final LazyState mutableColorScheme;
    public static final LazyState colorScheme;
    public static final LazyState mutableInitialSetupCompleted;
    public static final LazyState initialSetupCompleted;
    public static final LazyState mutableBiometricEnabled;
    public static final LazyState biometricEnabled;
    public static final LazyState mutableDesktopReportGeneration;
    public static final LazyState desktopReportGeneration;
    public static final LazyState mutableDesktopReportChoiceConfirmed;
    public static final LazyState desktopReportChoiceConfirmed;
    public static final LazyState mutableReportCountryCode;
    public static final LazyState reportCountryCode;
    /**
     * Has no mutable twin; ensureLoaded updates it directly and no setter in this class changes
     * it.
     */
    public static final LazyState reportProfessionProfileId;
    public static final LazyState mutableReportProfession;
    public static final LazyState reportProfession;
    public static final LazyState mutableCareSetting;
    public static final LazyState careSetting;
    public static final LazyState mutableReportLanguage;
    public static final LazyState reportLanguage;
    public static final LazyState mutableVerboseExplanations;
    public static final LazyState verboseExplanations;

    static {
        // These starting values match the fallbacks ensureLoaded uses for missing keys (for
        // example 5 prealert minutes and 50 recording minutes), and they hold until ensureLoaded
        // copies the stored values in.
        mutableWatchEnabled = FlowFactory.create(Boolean.TRUE);
        watchEnabled = mutableWatchEnabled;
        mutableTimerEndSound = FlowFactory.create("aurora");
        timerEndSound = mutableTimerEndSound;
        mutableTimerEndSoundEnabled = FlowFactory.create(Boolean.TRUE);
        timerEndSoundEnabled = mutableTimerEndSoundEnabled;
        mutablePrealertEnabled = FlowFactory.create(Boolean.TRUE);
        prealertEnabled = mutablePrealertEnabled;
        mutablePrealertMinutes = FlowFactory.create(5);
        prealertMinutes = mutablePrealertMinutes;
        mutablePrealertInfo = FlowFactory.create("EEEE");
        prealertInfo = mutablePrealertInfo;
        mutableTimerEndInfo = FlowFactory.create("ENDE");
        timerEndInfo = mutableTimerEndInfo;
        mutableDefaultRecordingMinutes = FlowFactory.create(50);
        defaultRecordingMinutes = mutableDefaultRecordingMinutes;
        mutableWatchVibrateOnly = FlowFactory.create(Boolean.FALSE);
        watchVibrateOnly = mutableWatchVibrateOnly;
        mutableColorScheme = FlowFactory.create("gold");
        colorScheme = mutableColorScheme;
        mutableInitialSetupCompleted = FlowFactory.create(Boolean.FALSE);
        initialSetupCompleted = mutableInitialSetupCompleted;
        mutableBiometricEnabled = FlowFactory.create(Boolean.TRUE);
        biometricEnabled = mutableBiometricEnabled;
        mutableDesktopReportGeneration = FlowFactory.create(Boolean.FALSE);
        desktopReportGeneration = mutableDesktopReportGeneration;
        mutableDesktopReportChoiceConfirmed = FlowFactory.create(Boolean.FALSE);
        desktopReportChoiceConfirmed = mutableDesktopReportChoiceConfirmed;
        mutableReportCountryCode = FlowFactory.create("DE");
        reportCountryCode = mutableReportCountryCode;
        reportProfessionProfileId = FlowFactory.create("de_psychotherapist");
        mutableReportProfession = FlowFactory.create(ProfessionType.PSYCHOTHERAPIST);
        reportProfession = mutableReportProfession;
        mutableCareSetting = FlowFactory.create(CareSetting.AMBULATORY);
        careSetting = mutableCareSetting;
        mutableReportLanguage = FlowFactory.create("de");
        reportLanguage = mutableReportLanguage;
        mutableVerboseExplanations = FlowFactory.create(Boolean.FALSE);
        verboseExplanations = mutableVerboseExplanations;
    }

    public static void setColorScheme(Context context, String scheme) {
        // getClass() on the argument throws NullPointerException for a null context before
        // anything is written; the same idiom guards arguments throughout this class.
        context.getClass();
        // Loading first guarantees preferences is set, so the value below is persisted and a
        // first-time load cannot later overwrite the state with the old stored value.
        ensureLoaded(context);
        // Unknown names fall back to gold, e.g. "dark" is both stored and applied as "gold".
        String normalized = normalizeColorScheme(scheme);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putString("color_scheme", normalized);
            edit.apply();
        }
        mutableColorScheme.update(null, normalized);
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        // Applied on the application context, the same way ensureLoaded applies the loaded scheme
        // at start-up.
        Bits.applyColorScheme(applicationContext, normalized);
    }

    public static void ensureLoaded(Context context) {
        context.getClass();
        // After the first call every later call returns here, so nothing below runs twice in one
        // process.
        if (preferences != null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        Context applicationContext2 = applicationContext.getApplicationContext();
        // Opened on the application context and published to preferences immediately, before any
        // migration edits.
        PreferenceStore preferenceStore = SecurePreferencesOpener.open(applicationContext2, applicationContext2, "psyclock_mobile_prefs");
        preferences = preferenceStore;
        PreferenceEditorStore preferenceEditorStore = (PreferenceEditorStore) preferenceStore.edit();
        // Developer and logging keys are removed on every first load in a process.
        preferenceEditorStore.remove("developer_mode_enabled");
        preferenceEditorStore.remove("ai_communication_logging_enabled");
        preferenceEditorStore.remove("developer_log_text");
        // Older timer presets are folded into the default recording length.
        preferenceEditorStore.putInt("default_recording_minutes", CollectionUtils.coerceIn(preferenceStore.contains("default_recording_minutes") ? preferenceStore.getInt("default_recording_minutes", 50) : preferenceStore.contains("last_start_minutes") ? preferenceStore.getInt("last_start_minutes", 50) : preferenceStore.contains("timer_preset_2") ? preferenceStore.getInt("timer_preset_2", 50) : preferenceStore.contains("timer_preset_1") ? preferenceStore.getInt("timer_preset_1", 45) : 50, 1, 600));
        // The value written just above follows this priority: default_recording_minutes, then
        // last_start_minutes, then timer_preset_2, then timer_preset_1 (fallback 45), else 50,
        // clamped to 1–600. For example, with only timer_preset_1 = 700 stored, 600 is written.
        // The legacy keys are then removed in the same edit, so later loads find only
        // default_recording_minutes.
        preferenceEditorStore.remove("timer_preset_1");
        preferenceEditorStore.remove("timer_preset_2");
        preferenceEditorStore.remove("timer_preset_3");
        preferenceEditorStore.remove("last_start_minutes");
        // All removals and the migrated minutes go out in a single apply.
        preferenceEditorStore.apply();
        // From here each key is read with the same fallback as its static default, and the result
        // is pushed into its state.
        Boolean valueOf = Boolean.valueOf(preferenceStore.getBoolean("watch_enabled", true));
        mutableWatchEnabled.update(null, valueOf);
        String string = preferenceStore.getString("timer_end_sound", "aurora");
        // A null read or an unknown sound name ends up as aurora through normalizeEndSound.
        String endSound = normalizeEndSound(string != null ? string : "aurora");
        mutableTimerEndSound.update(null, endSound);
        Boolean valueOf2 = Boolean.valueOf(preferenceStore.getBoolean("timer_end_sound_enabled", true));
        mutableTimerEndSoundEnabled.update(null, valueOf2);
        Boolean valueOf3 = Boolean.valueOf(preferenceStore.getBoolean("timer_prealert_enabled", true));
        mutablePrealertEnabled.update(null, valueOf3);
        // Clamped to 1–60, e.g. a stored 90 becomes 60 and a stored 0 becomes 1.
        Integer valueOf4 = Integer.valueOf(CollectionUtils.coerceIn(preferenceStore.getInt("timer_prealert_minutes", 5), 1, 60));
        mutablePrealertMinutes.update(null, valueOf4);
        Map codes = MorseCode.morseTable;
        String string2 = preferenceStore.getString("timer_prealert_info", "EEEE");
        // Stored text reaches the state only after MorseCode.toSafeCode; a null read uses the same
        // fallback as the static default.
        String prealertCode = MorseCode.toSafeCode(string2 != null ? string2 : "EEEE");
        mutablePrealertInfo.update(null, prealertCode);
        String string3 = preferenceStore.getString("timer_end_info", "ENDE");
        String endCode = MorseCode.toSafeCode(string3 != null ? string3 : "ENDE");
        mutableTimerEndInfo.update(null, endCode);
        // Reads back the value the migration just wrote and clamps it to 1–600 again.
        Integer valueOf5 = Integer.valueOf(CollectionUtils.coerceIn(preferenceStore.getInt("default_recording_minutes", 50), 1, 600));
        mutableDefaultRecordingMinutes.update(null, valueOf5);
        Boolean valueOf6 = Boolean.valueOf(preferenceStore.getBoolean("watch_vibrate_only", false));
        mutableWatchVibrateOnly.update(null, valueOf6);
        String string4 = preferenceStore.getString("color_scheme", "gold");
        String scheme = normalizeColorScheme(string4 != null ? string4 : "gold");
        mutableColorScheme.update(null, scheme);
        Context applicationContext3 = context.getApplicationContext();
        applicationContext3.getClass();
        // Applies the scheme the state now holds, which normalizeColorScheme has already
        // restricted to the accepted names.
        Bits.applyColorScheme(applicationContext3, (String) mutableColorScheme.getValue());
        Boolean valueOf7 = Boolean.valueOf(preferenceStore.getBoolean("initial_setup_completed", false));
        mutableInitialSetupCompleted.update(null, valueOf7);
        Boolean valueOf8 = Boolean.valueOf(preferenceStore.getBoolean("security_biometric_enabled", true));
        mutableBiometricEnabled.update(null, valueOf8);
        Boolean valueOf9 = Boolean.valueOf(preferenceStore.getBoolean("desktop_report_generation_enabled", false));
        mutableDesktopReportGeneration.update(null, valueOf9);
        Boolean valueOf10 = Boolean.valueOf(preferenceStore.getBoolean("desktop_report_generation_choice_confirmed", false));
        mutableDesktopReportChoiceConfirmed.update(null, valueOf10);
        String countryCode = "DE";
        String string5 = preferenceStore.getString("report_country_code", "DE");
        if (string5 != null) {
            // Trimmed and upper-cased with the root locale so the result does not depend on the
            // device language, e.g. " de " becomes "DE".
            countryCode = StringUtils.trim(string5).toString().toUpperCase(Locale.ROOT);
            countryCode.getClass();
        }
        mutableReportCountryCode.update(null, countryCode);
        String string6 = preferenceStore.getString("report_profession_profile_id", "de_psychotherapist");
        // A null id, or one that is blank after trimming, falls back to de_psychotherapist.
        String profileId = string6 != null ? StringUtils.trim(string6).toString() : null;
        if (profileId == null) {
            profileId = "";
        }
        if (StringUtils.isBlank(profileId)) {
            profileId = "de_psychotherapist";
        }
        reportProfessionProfileId.update(null, profileId);
        // Profession and care setting are stored as strings and turned into enum values by the
        // parsers on each Companion.
        mutableReportProfession.update(null, ProfessionTypeParser.fromValue(ProfessionType.Companion, preferenceStore.getString("report_profession", "psychotherapist")));
        mutableCareSetting.update(null, CareSettingParser.fromValue(CareSetting.Companion, preferenceStore.getString("report_care_setting", "ambulatory")));
        String language = "de";
        String string7 = preferenceStore.getString("report_language", "de");
        if (string7 != null) {
            // Trimmed and lower-cased with the root locale; a blank result keeps de, e.g. "EN "
            // becomes "en" and "  " becomes "de".
            String lowerCase = StringUtils.trim(string7).toString().toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            if (!StringUtils.isBlank(lowerCase)) {
                language = lowerCase;
            }
        }
        mutableReportLanguage.update(null, language);
        mutableVerboseExplanations.update(null, Boolean.valueOf(preferenceStore.getBoolean("verbose_explanations_enabled", false)));
        // Registered last, once every state holds its stored value, and only once per process
        // because of the early return above.
        preferenceStore.registerOnSharedPreferenceChangeListener(new PreferenceWatcher(context));
    }

    public static void setWatchEnabled(Context context, boolean enabled) {
        context.getClass();
        ensureLoaded(context);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putBoolean("watch_enabled", enabled);
            edit.apply();
        }
        mutableWatchEnabled.update(null, Boolean.valueOf(enabled));
        // Pushes the current timer values to the watch only when enabling; disabling just stores
        // the flag.
        if (enabled) {
            syncWatch(context);
        }
    }

    public static void setWatchVibrateOnly(Context context, boolean enabled) {
        context.getClass();
        ensureLoaded(context);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putBoolean("watch_vibrate_only", enabled);
            edit.apply();
        }
        mutableWatchVibrateOnly.update(null, Boolean.valueOf(enabled));
    }

    /**
     * Reads the five states as they stand and does not call ensureLoaded, so before loading it
     * pushes the static defaults. Setters here call it after updating their own state, so the push
     * already contains the new value.
     */
    public static void syncWatch(Context context) {
        WatchSync.push(context, ((Number) mutableDefaultRecordingMinutes.getValue()).intValue(), (Boolean) mutablePrealertEnabled.getValue(), ((Number) mutablePrealertMinutes.getValue()).intValue(), (String) mutablePrealertInfo.getValue(), (String) mutableTimerEndInfo.getValue());
    }

    // Only aurora, luna, horizon and serenity are kept; every other name falls back to aurora.
    public static String normalizeEndSound(String str) {
        String otherName;
        // Dispatches on hashCode and then confirms each accepted name with equals, so a different
        // string that shares a hash still falls back to aurora.
        switch (str.hashCode()) {
            case -1406381216:
                if (!str.equals("aurora")) {
                    return "aurora";
                }
                return str;
            case 3333372:
                if (!str.equals("luna")) {
                    return "aurora";
                }
                return str;
            // These cases match a name but never keep it: each breaks out of the switch and ends
            // at the final return of aurora.
            case 3387192:
                otherName = "none";
                break;
            case 94843278:
                otherName = "combo";
                break;
            case 109613383:
                otherName = "soft1";
                break;
            case 109613384:
                otherName = "soft2";
                break;
            case 109613385:
                otherName = "soft3";
                break;
            case 1097468315:
                if (!str.equals("horizon")) {
                    return "aurora";
                }
                return str;
            case 1363664645:
                if (!str.equals("serenity")) {
                    return "aurora";
                }
                return str;
            default:
                return "aurora";
        }
        str.equals(otherName);
        return "aurora";
    }

    public static String normalizeColorScheme(String str) {
        // The comparison is case-sensitive, so "Gold" or any name other than gold, light_blue and
        // light_pink becomes gold.
        return str.equals("gold") || str.equals("light_blue") || str.equals("light_pink") ? str : "gold";
    }

    public static void setDefaultRecordingMinutes(Context context, int minutes) {
        context.getClass();
        ensureLoaded(context);
        // Same 1–600 range as loading, e.g. 0 becomes 1 and 900 becomes 600.
        int clamped = CollectionUtils.coerceIn(minutes, 1, 600);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore preferenceEditorStore = (PreferenceEditorStore) preferenceStore.edit();
            preferenceEditorStore.putInt("default_recording_minutes", clamped);
            // Legacy preset keys are cleared again in the same edit, so a later load can never
            // fold them back in.
            preferenceEditorStore.remove("timer_preset_1");
            preferenceEditorStore.remove("timer_preset_2");
            preferenceEditorStore.remove("timer_preset_3");
            preferenceEditorStore.remove("last_start_minutes");
            preferenceEditorStore.apply();
        }
        mutableDefaultRecordingMinutes.update(null, Integer.valueOf(clamped));
        // Pushes to the watch whatever the watchEnabled state is, because syncWatch does not check
        // it.
        syncWatch(context);
    }

    public static void setDesktopReportGeneration(Context context, boolean enabled, boolean confirmChoice) {
        context.getClass();
        ensureLoaded(context);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putBoolean("desktop_report_generation_enabled", enabled);
            // Confirmation can only be set to true here; passing false leaves any earlier
            // confirmation in place, both in the store and in the state.
            if (confirmChoice) {
                edit.putBoolean("desktop_report_generation_choice_confirmed", true);
            }
            edit.apply();
        }
        mutableDesktopReportGeneration.update(null, Boolean.valueOf(enabled));
        if (confirmChoice) {
            mutableDesktopReportChoiceConfirmed.update(null, Boolean.TRUE);
        }
        if (!enabled) {
            int reportState = DesktopReportState.flags;
            context.getApplicationContext().getClass();
        }
    }

    public static void setInitialSetupCompleted(Context context, boolean completed) {
        context.getClass();
        ensureLoaded(context);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putBoolean("initial_setup_completed", completed);
            edit.apply();
        }
        mutableInitialSetupCompleted.update(null, Boolean.valueOf(completed));
    }

    public static void setBiometricEnabled(Context context, boolean enabled) {
        context.getClass();
        ensureLoaded(context);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putBoolean("security_biometric_enabled", enabled);
            edit.apply();
        }
        mutableBiometricEnabled.update(null, Boolean.valueOf(enabled));
    }

    public static void setTimerEndInfo(Context context, String str) {
        context.getClass();
        str.getClass();
        ensureLoaded(context);
        String normalized = MorseCode.filterValidLetters(str);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            // The store keeps the normalized text as given; the ENDE fallback below applies only
            // to the state.
            edit.putString("timer_end_info", normalized);
            edit.apply();
        }
        if (StringUtils.isBlank(normalized)) {
            normalized = "ENDE";
        }
        // The state holds the safe code rather than the raw text, and this code is what syncWatch
        // sends.
        String safeCode = MorseCode.toSafeCode(normalized);
        mutableTimerEndInfo.update(null, safeCode);
        syncWatch(context);
    }

    public static void setTimerEndSound(Context context, String str) {
        context.getClass();
        str.getClass();
        ensureLoaded(context);
        // Unknown names are stored as aurora, so the store never keeps a rejected sound name.
        String sound = normalizeEndSound(str);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putString("timer_end_sound", sound);
            edit.apply();
        }
        mutableTimerEndSound.update(null, sound);
    }

    public static void setTimerEndSoundEnabled(Context context, boolean enabled) {
        context.getClass();
        ensureLoaded(context);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putBoolean("timer_end_sound_enabled", enabled);
            edit.apply();
        }
        mutableTimerEndSoundEnabled.update(null, Boolean.valueOf(enabled));
    }

    public static void setPrealertEnabled(Context context, boolean enabled) {
        context.getClass();
        ensureLoaded(context);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putBoolean("timer_prealert_enabled", enabled);
            edit.apply();
        }
        mutablePrealertEnabled.update(null, Boolean.valueOf(enabled));
        syncWatch(context);
    }

    public static void setPrealertInfo(Context context, String str) {
        context.getClass();
        str.getClass();
        ensureLoaded(context);
        String normalized = MorseCode.filterValidLetters(str);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putString("timer_prealert_info", normalized);
            edit.apply();
        }
        // Converted to a safe code before it reaches the state and the watch push that follows.
        String safeCode = MorseCode.toSafeCode(normalized);
        mutablePrealertInfo.update(null, safeCode);
        syncWatch(context);
    }

    public static void setPrealertMinutes(Context context, int minutes) {
        context.getClass();
        ensureLoaded(context);
        // Clamped to 1–60 as at load time, e.g. 75 is saved as 60.
        int clamped = CollectionUtils.coerceIn(minutes, 1, 60);
        PreferenceStore preferenceStore = preferences;
        if (preferenceStore != null) {
            PreferenceEditorStore edit = (PreferenceEditorStore) preferenceStore.edit();
            edit.putInt("timer_prealert_minutes", clamped);
            edit.apply();
        }
        mutablePrealertMinutes.update(null, Integer.valueOf(clamped));
        syncWatch(context);
    }

    /**
     * These getters return the read-only aliases, which are the same objects as the mutable
     * fields.
     */
    public static LazyState getCareSetting() {
        return careSetting;
    }

    public static LazyState getReportCountryCode() {
        return reportCountryCode;
    }

    public static LazyState getReportLanguage() {
        return reportLanguage;
    }

    public static LazyState getReportProfession() {
        return reportProfession;
    }

    public static LazyState getTimerEndInfo() {
        return timerEndInfo;
    }

    public static LazyState getTimerEndSound() {
        return timerEndSound;
    }

    public static LazyState getTimerEndSoundEnabled() {
        return timerEndSoundEnabled;
    }

    public static LazyState getPrealertEnabled() {
        return prealertEnabled;
    }

    public static LazyState getPrealertInfo() {
        return prealertInfo;
    }

    public static LazyState getPrealertMinutes() {
        return prealertMinutes;
    }

    public static LazyState getWatchEnabled() {
        return watchEnabled;
    }

    public static LazyState getWatchVibrateOnly() {
        return watchVibrateOnly;
    }

    /**
     * Opens a client's stored entry: the client becomes the selected one and the entry's session
     * note opens as the session detail.
     */
    public static void openEntry(Context context, bf4 sessionMinutes, AppDependencies dependencies, ReportSource client,
                                 ju2 dialogShown, EntryKey entry) {
        dependencies.setSelectedClientId(client.id);
        dialogShown.setValue(false);
        com.ixvenix.psyclock.mobile.presentation.MainActivity.handleOpenSessionDetailIntent(
                new android.content.Intent("com.ixvenix.psyclock.action.OPEN_SESSION_DETAIL")
                        .putExtra("com.ixvenix.psyclock.extra.SESSION_ID", String.valueOf(entry.sourceId)));
    }
}
