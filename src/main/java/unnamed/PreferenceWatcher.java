/*
 * Keeps the in-memory TimerSettings states in step with SharedPreferences. Each change callback
 * reads the changed key back from prefs, applies that setting's default and normalization rules,
 * and pushes the result into the matching LazyState through updateState. Keys are matched by
 * String hash first and then by equals, so two strings that share a hash never update the wrong
 * setting. A null key or an unknown key leaves every state untouched. The Context is used only
 * when the color scheme changes, to reach the application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.Map;

public final class PreferenceWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
   /**
    * Read only in the color_scheme case, where the scheme is applied to the application context.
    */
   public final Context context;

   public PreferenceWatcher(Context context) {
      this.context = context;
   }

   @Override
   public final void onSharedPreferenceChanged(android.content.SharedPreferences prefs, String key) {
      PreferenceStore store = TimerSettings.preferences;
      // The null guard keeps hashCode from throwing; every case re-checks equals because distinct
      // strings can share a hash.
      if (key != null) switch (key.hashCode()) {
         case -1894023679:
            if (key.equals("color_scheme")) {
               LazyState state2 = TimerSettings.colorScheme;
               // Gold is the fallback both when the key is absent and when null comes back, and
               // normalizeColorScheme maps the value before it is stored.
               String value = prefs.getString("color_scheme", "gold");
               state2.updateState(null, TimerSettings.normalizeColorScheme(value != null ? value : "gold"));
               Context app = context.getApplicationContext();
               // getClass throws NullPointerException when there is no application context, before
               // the scheme is applied.
               app.getClass();
               // The value is read back from the state after updateState, so the scheme applied is
               // the normalized one, not the raw preference string.
               Bits.applyColorScheme(app, (String) state2.getValue());
            }
            break;
         case -2091855341:
            if (key.equals("default_recording_minutes")) {
               LazyState state2 = TimerSettings.defaultRecordingMinutes;
               // Defaults to 50 when absent; coerceIn is given the bounds 1 and 600 before the
               // value is stored.
               int val = prefs.getInt("default_recording_minutes", 50);
               state2.updateState(null, CollectionUtils.coerceIn(val, 1, 600));
            }
            break;
         case -1461151877:
            if (key.equals("security_biometric_enabled")) {
               LazyState state2 = TimerSettings.biometricEnabled;
               // Boolean settings are stored exactly as read; the second getBoolean argument only
               // covers an absent key.
               Boolean b = prefs.getBoolean("security_biometric_enabled", true);
               state2.updateState(null, b);
            }
            break;
         case -201044710:
            if (key.equals("timer_prealert_info")) {
               LazyState state2 = TimerSettings.prealertInfo;
               Map val = MorseCode.morseTable;
               // Pre-alert text defaults to EEEE, both when absent and when null, and goes through
               // MorseCode.toSafeCode before storage; timer_end_info follows the same path with
               // ENDE.
               String value = prefs.getString("timer_prealert_info", "EEEE");
               state2.updateState(null, MorseCode.toSafeCode(value != null ? value : "EEEE"));
            }
            break;
         case -969059895:
            if (key.equals("report_profession_profile_id")) {
               LazyState state2 = TimerSettings.reportProfessionProfileId;
               // The id is trimmed, and a null or blank result falls back to de_psychotherapist;
               // for example "   " trims to nothing, counts as blank and stores the default.
               String valuex = prefs.getString("report_profession_profile_id", "de_psychotherapist");
               String trimmed = valuex != null ? StringUtils.trim(valuex).toString() : null;
               String newVal = trimmed != null ? trimmed : "";
               state2.updateState(null, !StringUtils.isBlank(newVal) ? newVal : "de_psychotherapist");
            }
            break;
         case -722642713:
            if (key.equals("report_profession")) {
               LazyState state2 = TimerSettings.reportProfession;
               // The raw string, which defaults to psychotherapist when absent, is handed
               // unchanged to ProfessionParser.parse; the care setting case below works the same
               // way with CareSettingParser.
               state2.updateState(null, ProfessionParser.parse(ProfessionType.Companion, prefs.getString("report_profession", "psychotherapist")));
            }
            break;
         case -909133747:
            if (key.equals("report_care_setting")) {
               LazyState state2 = TimerSettings.careSetting;
               state2.updateState(null, CareSettingParser.parse(CareSetting.Companion, prefs.getString("report_care_setting", "ambulatory")));
            }
            break;
         case 1502387692:
            if (key.equals("watch_vibrate_only")) {
               LazyState state2 = TimerSettings.watchVibrateOnly;
               Boolean b = prefs.getBoolean("watch_vibrate_only", false);
               state2.updateState(null, b);
            }
            break;
         case 1747915801:
            if (key.equals("verbose_explanations_enabled")) {
               LazyState state2 = TimerSettings.verboseExplanations;
               Boolean b = prefs.getBoolean("verbose_explanations_enabled", false);
               state2.updateState(null, b);
            }
            break;
         case 1276005619:
            if (key.equals("timer_prealert_minutes")) {
               LazyState state2 = TimerSettings.prealertMinutes;
               int val = prefs.getInt("timer_prealert_minutes", 5);
               // Defaults to 5 when absent, with coerceIn given the bounds 1 and 60.
               state2.updateState(null, CollectionUtils.coerceIn(val, 1, 60));
            }
            break;
         case 1414939955:
            if (key.equals("timer_end_sound_enabled")) {
               LazyState state2 = TimerSettings.timerEndSoundEnabled;
               Boolean b = prefs.getBoolean("timer_end_sound_enabled", true);
               state2.updateState(null, b);
            }
            break;
         case 256938240:
            if (key.equals("desktop_report_generation_choice_confirmed")) {
               LazyState state2 = TimerSettings.desktopReportChoiceConfirmed;
               Boolean b = prefs.getBoolean("desktop_report_generation_choice_confirmed", false);
               state2.updateState(null, b);
            }
            break;
         case 134471074:
            if (key.equals("desktop_report_generation_enabled")) {
               LazyState state2 = TimerSettings.desktopReportGeneration;
               Boolean b = prefs.getBoolean("desktop_report_generation_enabled", false);
               state2.updateState(null, b);
            }
            break;
         case 564901841:
            if (key.equals("watch_enabled")) {
               LazyState state2 = TimerSettings.watchEnabled;
               Boolean b = prefs.getBoolean("watch_enabled", true);
               state2.updateState(null, b);
            }
            break;
         case 1711893836:
            if (key.equals("timer_end_info")) {
               LazyState state2 = TimerSettings.timerEndInfo;
               Map val = MorseCode.morseTable;
               String value = prefs.getString("timer_end_info", "ENDE");
               state2.updateState(null, MorseCode.toSafeCode(value != null ? value : "ENDE"));
            }
            break;
         case 1931052577:
            if (key.equals("report_country_code")) {
               LazyState state2 = TimerSettings.reportCountryCode;
               String prefVal = prefs.getString("report_country_code", "DE");
               String value = prefVal;
               String newVal;
               if (value != null) {
                  // A present value is trimmed and upper-cased, so " de " is stored as "DE"; only
                  // a null value takes the DE fallback.
                  String trimmed = StringUtils.trim(value).toString();
                  // Locale.ROOT keeps the case mapping independent of the device locale; in a
                  // Turkish locale, for example, a lowercase i would otherwise become a dotted
                  // capital.
                  newVal = trimmed.toUpperCase(Locale.ROOT);
                  newVal.getClass();
                  state2.updateState(null, newVal);
               } else {
                  state2.updateState(null, "DE");
               }
            }
            break;
         case 1538380849:
            if (key.equals("timer_end_sound")) {
               LazyState state2 = TimerSettings.timerEndSound;
               String value = prefs.getString("timer_end_sound", "aurora");
               // Defaults to aurora and is mapped by normalizeEndSound before storage.
               state2.updateState(null, TimerSettings.normalizeEndSound(value != null ? value : "aurora"));
            }
            break;
         case 2015664142:
            if (key.equals("initial_setup_completed")) {
               LazyState state2 = TimerSettings.initialSetupCompleted;
               Boolean b = prefs.getBoolean("initial_setup_completed", false);
               state2.updateState(null, b);
            }
            break;
         case 1944455683:
            if (key.equals("report_language")) {
               LazyState state2 = TimerSettings.reportLanguage;
               String valuex = prefs.getString("report_language", "de");
               // Language is trimmed and lower-cased with Locale.ROOT, and a null or blank value
               // falls back to de; for example " EN " stores "en" and "   " stores "de".
               String valueLang = valuex != null ? StringUtils.trim(valuex).toString() : null;
               if (valueLang != null) {
                  valueLang = valueLang.toLowerCase(Locale.ROOT);
                  valueLang.getClass();
                  if (StringUtils.isBlank(valueLang)) valueLang = "de";
               } else {
                  valueLang = "de";
               }
               state2.updateState(null, valueLang);
            }
            break;
      }

      // This key is checked after the switch with its own hash and equals test, so it updates
      // prealertEnabled just as a case would; it can never also match one of the cases above.
      if (key != null && key.hashCode() == -1398490283 && key.equals("timer_prealert_enabled")) {
         LazyState state2 = TimerSettings.prealertEnabled;
         Boolean b = prefs.getBoolean("timer_prealert_enabled", true);
         state2.updateState(null, b);
      }
   }
}
