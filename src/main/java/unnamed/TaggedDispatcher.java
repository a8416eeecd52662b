/*
 * The app's part of the merged class TaggedDispatcher: the speech model presets, mapping a locale or
 * a language code to a downloadable Vosk model (label, archive address, folder, archive SHA-256).
 * The tag and its toString stay: tag 18 is Compose's Composer.Empty, whose stand-in EmptySentinel
 * extends this class. The library parts of the class stand in TaggedDispatcherLibrary.java, outside
 * the build.
 */
package unnamed;

import android.content.Context;

import com.ixvenix.psyclock.R;

import java.util.Locale;

public class TaggedDispatcher {
   /**
    * Chooses the behaviour in the tag-switched methods: 21 gives KeyAgreement in
    * createCryptoInstance, 9 reads a cursor in apply, and 14 and 18 give fixed toString names; any
    * other value takes the default branch.
    */
   public final int tag;

   public TaggedDispatcher(int tag) {
      this.tag = tag;
   }

   /**
    * With a locale, the label is a localized string template filled with that locale's own
    * language name; with a null locale, each code falls back to its built-in label. A code outside
    * the switch throws IllegalStateException, and a null code makes the string switch throw
    * NullPointerException.
    */
   public static AsrPreset presetForCode(String code, Context context, Locale locale) {
      String string;
      if (locale != null) {
         String displayLanguage = locale.getDisplayLanguage(locale);
         // A blank display name falls back to the locale's language tag, so the template always
         // receives some text.
         if (StringChecks.isBlank(displayLanguage)) {
            displayLanguage = locale.toLanguageTag();
         }
         displayLanguage.getClass();
         if (displayLanguage.length() > 0) {
            // Capitalize the first letter of the language name
            StringBuilder builder = new StringBuilder();
            char first = displayLanguage.charAt(0);
            // For example, a French locale gives "français", and since 'f' is lowercase it becomes
            // "Français"; titleCase receives the locale, so that locale's case rules apply.
            displayLanguage = builder.append(Character.isLowerCase(first) ? (Object) CharCaseUtils.titleCase(first, locale)
                  : (Object) String.valueOf(first)).append(displayLanguage.substring(1)).toString();
         }
         string = context.getString(R.string.asr_preset_current_small, displayLanguage);
      } else {
         string = null;
      }

      // Each case gives four values: the label, the archive download address, the archive's base
      // name, and a fixed hex string. Adding a language means adding a case here and its code in
      // presetForLocale.
      switch (code) {
      case "ca":
         return new AsrPreset(string == null ? "Catala (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-ca-0.4.zip",
               "vosk-model-small-ca-0.4",
               "99f90bfff5c2b187c705ddbc20aaa2600eddc359466f404404f1db6029fba5d4");
      case "cs":
         return new AsrPreset(string == null ? "Cestina (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-cs-0.4-rhasspy.zip",
               "vosk-model-small-cs-0.4-rhasspy",
               "287c3bbefc8ad67b4ab9636eecef3d62acc3719990777d03e226db5a7f19fbda");
      case "de":
         // German and English fallback labels come from string resources rather than built-in
         // text, so they follow the app's translations.
         if (string == null) {
            string = context.getString(R.string.asr_preset_de_small);
            string.getClass();
         }
         return new AsrPreset(string, "https://alphacephei.com/vosk/models/vosk-model-small-de-0.15.zip",
               "vosk-model-small-de-0.15", "b7e53c90b1f0a38456f4cd62b366ecd58803cd97cd42b06438e2c131713d5e43");
      case "en":
         if (string == null) {
            string = context.getString(R.string.asr_preset_en_small);
            string.getClass();
         }
         return new AsrPreset(string, "https://alphacephei.com/vosk/models/vosk-model-small-en-us-0.15.zip",
               "vosk-model-small-en-us-0.15",
               "30f26242c4eb449f948e42cb302dd7a686cb29a3423a8367f99ff41780942498");
      case "es":
         return new AsrPreset(string == null ? "Espanol (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-es-0.42.zip",
               "vosk-model-small-es-0.42",
               "09b239888f633ef2f0b4e09736e3d9936acfd810bc65d53fad45261762c6511f");
      case "fa":
         return new AsrPreset(string == null ? "Farsi (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-fa-0.42.zip",
               "vosk-model-small-fa-0.42",
               "977cb5faa538f3a835ccfd35f5f6d8284b5c450b89c700b9bd4736b66536ad46");
      case "fr":
         return new AsrPreset(string == null ? "Francais (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-fr-0.22.zip",
               "vosk-model-small-fr-0.22",
               "cabf6180e177eb9b3a9a9d43a437bd5e549f3a7d09525e5d69a3fed787be12ad");
      case "gu":
         return new AsrPreset(string == null ? "Gujarati (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-gu-0.42.zip",
               "vosk-model-small-gu-0.42",
               "e87b7055e52b38a493a8308cf815b6fc05b9a89ef8aee18b4cbc2867cfc5f42a");
      case "hi":
         return new AsrPreset(string == null ? "Hindi (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-hi-0.22.zip",
               "vosk-model-small-hi-0.22",
               "7c50a10866889f0ac21d912c20537a055a597ed09fc1d3e5bcd798f9f0017e48");
      case "it":
         return new AsrPreset(string == null ? "Italiano (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-it-0.22.zip",
               "vosk-model-small-it-0.22",
               "9ec65e75861d1c6c2e457cccd932705340dcdf233f5b239f00733b4de0bf3267");
      case "ja":
         return new AsrPreset(string == null ? "Japanese (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-ja-0.22.zip",
               "vosk-model-small-ja-0.22",
               "efa092d280153a77615e9e0c7d7283e93e600de3d19d3bec686c57ef19d52eac");
      case "ko":
         return new AsrPreset(string == null ? "Korean (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-ko-0.22.zip",
               "vosk-model-small-ko-0.22",
               "eea36124087fed26c59996a4761519458e3bd185e8ea9d9865ad8760c4a1d989");
      case "nl":
         return new AsrPreset(string == null ? "Nederlands (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-nl-0.22.zip",
               "vosk-model-small-nl-0.22",
               "039811c3b829de64e4f123a9f684a53784005b212a346ac0b899dc7efce2ed0a");
      case "pl":
         return new AsrPreset(string == null ? "Polski (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-pl-0.22.zip",
               "vosk-model-small-pl-0.22",
               "c4cd16498ea544f446f9e9a55cbd602b71cfe5a2b6f2b0834d81e1b6fce15f0d");
      case "pt":
         return new AsrPreset(string == null ? "Portugues (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-pt-0.3.zip",
               "vosk-model-small-pt-0.3",
               "6e1ce909032e1afa7a88e68a3d628ecafff302bdf195befab308826c395e93b7");
      case "ru":
         return new AsrPreset(string == null ? "Russkii (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-ru-0.22.zip",
               "vosk-model-small-ru-0.22",
               "961d5ff98a17f4aa6de69864d0aa71fa5bac682301d2b5d17a3f24c5c99a46d4");
      case "tr":
         return new AsrPreset(string == null ? "Turkce (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-tr-0.3.zip",
               "vosk-model-small-tr-0.3",
               "8c8d07cec1bce31add14967c16891c84152cdf76d391e33c08278119b9ea96e5");
      case "uk":
         return new AsrPreset(string == null ? "Ukrainian (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-uk-v3-nano.zip",
               "vosk-model-small-uk-v3-nano",
               "d6b50be0a2d20f891720f3a83c98290bb2d396fd666142dbf716e8ad302f8233");
      case "zh":
         return new AsrPreset(string == null ? "Chinese (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-cn-0.22.zip",
               "vosk-model-small-cn-0.22",
               "3af8b0e7e0f835ae9d414ce5df580237a3cfb08d586c9fbbb0f7ff29ad5b14ba");
      case "en-gb":
         return new AsrPreset(string == null ? "English (UK) (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-en-gb-0.15.zip",
               "vosk-model-small-en-gb-0.15",
               "eab539cf040c1dc907c9f10102cadd3011f17eb24c1c5f74b0460cc3e7e2804a");
      case "en-in":
         return new AsrPreset(string == null ? "English (India) (small)" : string, "https://alphacephei.com/vosk/models/vosk-model-small-en-in-0.4.zip",
               "vosk-model-small-en-in-0.4",
               "20663dcac4d5cb783a579c54d98339344a688e4ec6e1b4a4b059fd1235454cc7");
      // Falls out of the switch to the throw below; no preset exists for unknown codes.
      default:
         break;
      }

      throw new IllegalStateException("Unsupported ASR preset code: ".concat(code));
   }

   /**
    * Listed languages use their lowercase language code directly, English is split by country, and
    * any other language returns null instead of throwing. Example: a locale with language "en" and
    * country "IN" gives code en-in, and presetForCode is then called with the same locale, so the
    * label always comes from the localized template.
    */
   public static AsrPreset presetForLocale(Locale locale, Context context) {
      String language = locale.getLanguage();
      language.getClass();
      Locale root = Locale.ROOT;
      // Lowercasing with the root locale keeps the result free of locale-specific rules, such as
      // Turkish dotted and dotless i.
      String languageCode = LocaleText.lowerCase(root, language, root);
      String country = locale.getCountry();
      country.getClass();
      // Only the country matters for English; for every other language it is read but not used.
      String countryCode = country.toLowerCase(root);
      countryCode.getClass();
      String code;
      switch (languageCode) {
      case "ca":
      case "cs":
      case "de":
      case "es":
      case "fa":
      case "fr":
      case "gu":
      case "hi":
      case "it":
      case "ja":
      case "ko":
      case "nl":
      case "pl":
      case "pt":
      case "ru":
      case "tr":
      case "uk":
      case "zh":
         code = languageCode;
         break;
      case "en":
         if (countryCode.equals("gb")) {
            code = "en-gb";
         } else if (countryCode.equals("in")) {
            code = "en-in";
         } else {
            code = "en";
         }
         break;
      // Returning null here, rather than calling presetForCode, keeps unsupported languages from
      // reaching its IllegalStateException.
      default:
         code = null;
         break;
      }

      if (code == null) {
         return null;
      }
      return presetForCode(code, context, locale);
   }

   @Override
   public String toString() {
      String var10000;
      // Only tags 14 and 18 have fixed names; every other tag falls back to Object's
      // class-and-hash text.
      switch(this.tag) {
      case 14:
         var10000 = "Arrangement#Center";
         break;
      case 18:
         var10000 = "Empty";
         break;
      default:
         var10000 = super.toString();
      }

      return var10000;
   }
}
