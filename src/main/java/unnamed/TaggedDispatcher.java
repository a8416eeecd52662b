/*
 * Gathers many small behaviours behind one class whose int tag selects the behaviour in
 * createCryptoInstance, apply and toString, while most other methods return the same fixed value
 * for every tag. Shared instances for tags 3 to 11 are built once during class initialization,
 * next to constant metadata such as the unit metrics and the left-to-right direction. Static
 * helpers build a path from a string, cache a theme's color set inside a composer replace group,
 * and map a locale or language code to a downloadable speech-recognition model preset. The two
 * render methods first compute change bits from the composer and then either skip or draw, and
 * finally register a restart block so the composer can run them again with the same arguments.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.ixvenix.psyclock.R;

import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.crypto.KeyAgreement;

public final class TaggedDispatcher implements BytesCopier, ComponentCreator, PromptProvider, ValueFunction, DrawParams, HorizontalArranger, VerticalArranger, Loggable, Localizable, SpanLookup, HitTestHandler {
   /**
    * Chooses the behaviour in the tag-switched methods: 21 gives KeyAgreement in
    * createCryptoInstance, 9 reads a cursor in apply, and 14 and 18 give fixed toString names; any
    * other value takes the default branch.
    */
   public final int tag;
   public static final ConstantTag tagOne = new ConstantTag(1);
   public static final ConstantTag tagTwo = new ConstantTag(2);
   /**
    * Created by its field initializer, which runs before the static block that assigns the
    * instances for tags 4 to 11.
    */
   public static final TaggedDispatcher tagThree = new TaggedDispatcher(3);
   public static final ConstraintSet ltrDirection;
   /**
    * Returned by getMetrics, so every instance shares this one object, with both components 1.0.
    */
   public static final FloatPair unitSize = new FloatPair(1.0F, 1.0F);
   public static final TaggedDispatcher tagFour;
   public static final TaggedDispatcher tagFive;
   public static final TaggedDispatcher tagSix;
   public static final TaggedDispatcher tagSeven;
   public static final TaggedDispatcher tagEight;
   public static final TaggedDispatcher tagNine;
   public static final TaggedDispatcher tagTen;
   public static final TaggedDispatcher tagEleven;
   public static final MixedHelper tagSixteen;

   public TaggedDispatcher(int tag) {
      this.tag = tag;
   }

   /**
    * Requires a non-null name, because getClass throws NullPointerException before anything is
    * buffered; the text goes into a fresh buffer and PathSupport turns it into a path with the
    * flag false.
    */
   public static FilePath pat(String name) {
      name.getClass();
      ByteBlock separator = PathSupport.separator;
      TextBuffer buffer = new TextBuffer();
      buffer.writeText(name);
      return PathSupport.pathOf(buffer, false);
   }

   /**
    * Builds the color set only when theme.cachedColors is null and stores it there, so later calls
    * return the same object; the replace group is started and ended on every call, cache hit or
    * not, so the composer sees the same group structure each time.
    */
   public static Modifier2 ham(Dp theme, Composer composer) {
      Modifier2 colors = theme.cachedColors;
      composer.startReplaceGroup(27085453);
      if (colors == null) {
         // Most entries are a few theme tokens, and the disabled variants are one token with its
         // alpha set to 0.38; the selection colors are consumed only on this first build, so a
         // cached set keeps whatever selection colors were current at that moment.
         colors = new Modifier2(LocalSpacing.tokenColor(theme, 18), LocalSpacing.tokenColor(theme, 18), Color.withAlpha(LocalSpacing.tokenColor(theme, 18), 0.38F), LocalSpacing.tokenColor(theme, 18), LocalSpacing.tokenColor(theme, 39), LocalSpacing.tokenColor(theme, 39), LocalSpacing.tokenColor(theme, 39), LocalSpacing.tokenColor(theme, 39), LocalSpacing.tokenColor(theme, 26), LocalSpacing.tokenColor(theme, 2), (SelectionColors)composer.consume(SelectionColorsLocals.local), LocalSpacing.tokenColor(theme, 26), LocalSpacing.tokenColor(theme, 19), Color.withAlpha(LocalSpacing.tokenColor(theme, 18), 0.38F), LocalSpacing.tokenColor(theme, 2), LocalSpacing.tokenColor(theme, 19), LocalSpacing.tokenColor(theme, 19), Color.withAlpha(LocalSpacing.tokenColor(theme, 18), 0.38F), LocalSpacing.tokenColor(theme, 19), LocalSpacing.tokenColor(theme, 19), LocalSpacing.tokenColor(theme, 19), Color.withAlpha(LocalSpacing.tokenColor(theme, 18), 0.38F), LocalSpacing.tokenColor(theme, 2), LocalSpacing.tokenColor(theme, 26), LocalSpacing.tokenColor(theme, 19), Color.withAlpha(LocalSpacing.tokenColor(theme, 18), 0.38F), LocalSpacing.tokenColor(theme, 2), LocalSpacing.tokenColor(theme, 19), LocalSpacing.tokenColor(theme, 19), Color.withAlpha(LocalSpacing.tokenColor(theme, 18), 0.38F), LocalSpacing.tokenColor(theme, 19), LocalSpacing.tokenColor(theme, 19), LocalSpacing.tokenColor(theme, 19), Color.withAlpha(LocalSpacing.tokenColor(theme, 18), 0.38F), LocalSpacing.tokenColor(theme, 2), LocalSpacing.tokenColor(theme, 19), LocalSpacing.tokenColor(theme, 19), Color.withAlpha(LocalSpacing.tokenColor(theme, 19), 0.38F), LocalSpacing.tokenColor(theme, 19), LocalSpacing.tokenColor(theme, 19), LocalSpacing.tokenColor(theme, 19), Color.withAlpha(LocalSpacing.tokenColor(theme, 19), 0.38F), LocalSpacing.tokenColor(theme, 19));
         theme.cachedColors = colors;
      }

      // Closes the group opened by startReplaceGroup; it must run on both the cached and the
      // freshly built path.
      composer.end(false);
      return colors;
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
   public Density getMetrics() {
      return unitSize;
   }

   @Override
   public float getSpacing() {
      return 0.0F;
   }

   @Override
   public Object create(ComponentSource container) {
      // Looks up the executor registered under ExecutorQualifier in the container and casts it; a
      // missing entry makes getClass throw NullPointerException before wrapping. The cast assumes
      // the container is a ComponentRuntime.
      Object executor = ((ComponentRuntime)container).get(new Qualified(ExecutorQualifier.class, Executor.class));
      executor.getClass();
      return ExecutorWrapper.wrap((Executor)executor);
   }

   @Override
   public boolean shouldSkip(State moduleFqns) {
      return false;
   }

   @Override
   public int getPriority() {
      // The same priority for every tag.
      return 8;
   }

   @Override
   public ConstraintSet getLayoutDirection() {
      // Always left-to-right, whatever the tag.
      return ltrDirection;
   }

   @Override
   public long getPackedSize() {
      return 9205357640488583168L;
   }

   /**
    * Converts the incoming position into the outer coordinator's local space and forwards the hit
    * test to that coordinator with the shared hitSource, passing the results list and the touch
    * flag straight through.
    */
   @Override
   public void drawPart(TreeNode prefs, long immutableSettings, HitResults mutableSettings, int pointerType, boolean isTouchEvent) {
      NodeChain prefs3 = prefs.nodeChain;
      Coordinator prefs4 = prefs3.outerCoordinator;
      GraphicsLayerState prefs5 = Coordinator.defaultLayerState;
      long nlc2 = prefs4.toLocalPosition(immutableSettings);
      prefs3.outerCoordinator.hitTestChild(Coordinator.hitSource, nlc2, mutableSettings, 1, isTouchEvent);
   }

   @Override
   public long measureSpan(Batch batch, int index) {
      // The cast assumes batch.source is a SpanSource; any other source throws ClassCastException.
      return ((SpanSource)batch.source).spanOf(index);
   }

   @Override
   public boolean isEnabled(TreeNode keyEvent) {
      NodeData nodeData = keyEvent.collapsedData();
      // A node with no collapsed data counts as enabled; otherwise it is enabled unless its data
      // is clearing.
      return nodeData != null?!nodeData.isClearing:true;
   }

   @Override
   public void arrangeHorizontal(MeasureContext measureScope, int horizontalRef, int[] width, ConstraintSet layoutDirection, int[] y) {
      // Both branches center the items within horizontalRef and write positions into y; the flag
      // passed is false only for Ltr and true for any other direction.
      if(layoutDirection == ConstraintSet.Ltr) {
         ArrangementSupport.placeCenter(horizontalRef, width, y, false);
      } else {
         ArrangementSupport.placeCenter(horizontalRef, width, y, true);
      }
   }

   @Override
   public void arrangeVertical(int layoutDirection, MeasureContext measureScope, int[] width, int[] y) {
      // Vertical placement never depends on direction, so the flag is always false.
      ArrangementSupport.placeCenter(layoutDirection, width, y, false);
   }

   @Override
   public Object createCryptoInstance(String algorithmName, Provider provider) {
	   String algorithm = algorithmName;
	   try {
		   switch (tag) {
		   default:
			   return provider == null ? Signature.getInstance(algorithm)
					   : Signature.getInstance(algorithm, provider);
		   case 21:
			   return provider == null ? KeyAgreement.getInstance(algorithm)
					   : KeyAgreement.getInstance(algorithm, provider);
		   }
	   } catch (Throwable t) {
		   // sneakyThrow itself throws, so checked exceptions such as NoSuchAlgorithmException
		   // escape unwrapped; the throw keyword here only satisfies the compiler.
		   throw sneakyThrow(t);
	   }

   }

   @Override
   public byte[] copyRange(byte[] input, int startIndex, int endIndex) {
      // The output has endIndex bytes, copied from input starting at startIndex; input must hold
      // at least startIndex + endIndex bytes, or arraycopy throws IndexOutOfBoundsException.
      // Example: start 2 and end 5 copy input[2..6] into a 5-byte array.
      byte[] output = new byte[endIndex];
      System.arraycopy(input, startIndex, output, 0, endIndex);
      return output;
   }

   /**
    * Picks the thumb color from the color set, animates color changes through a tween, and draws a
    * box whose draw element reads the animated value through a property reference, so a new frame
    * needs no new element.
    */
   public void renderSwitchThumb(boolean enabled, ProviderHolder fileModels, Modifier2 commandDownloadService, Shape fileIcon, Composer composer, int fileSize) {
      composer.startRestartGroup(-818661242);
      // Each argument adds two bits, the higher one when the composer reports a change and the
      // lower one otherwise, merged with the caller's bits in fileSize; for example, fileModels
      // adds 256 or 128.
      int geigerCounterFile = fileSize | (composer.changed(enabled)?4:2) | (composer.changed(false)?32:16) | (composer.changed(fileModels)?256:128) | (composer.changed(commandDownloadService)?16384:8192) | (composer.changed(fileIcon)?131072:65536);
      // Drawing is bypassed only when the masked bits show no change and the composer is skipping.
      if((0x2492493 & geigerCounterFile) == 38347922 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         composer.startDefaults();
         // When bit 0 of fileSize is set and the defaults are still valid, the composer skips the
         // defaults group.
         if((fileSize & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
         }

         composer.endDefaults();
         // Shifting right by 6 moves fileModels' bits into the low slot that focusState reads: 256
         // >> 6 = 4 and 128 >> 6 = 2, both kept by the 0xe mask.
         boolean disabledTrackColor = (Boolean)AddIconFactory.focusState(fileModels, composer, geigerCounterFile >> 6 & 0xe).getValue();
         // The disabled color wins: when enabled is false it is used even while focused.
         long minTouchTargetSize = !enabled?commandDownloadService.disabledColor:(disabledTrackColor?commandDownloadService.focusedColor:commandDownloadService.unfocusedColor);
         Class<Animatable> valueClass = Animatable.class;
         Animatable querypayload = ColorAnimations.animate(minTouchTargetSize, KeyEventUtils.tween(150, 6, null), composer, 48);
         PropertyRef getSize = new PropertyRef(0, 4, valueClass, querypayload, "value", "getValue()Ljava/lang/Object;");
         ReferenceSource activeTrackColor = new ReferenceSource(getSize);
         float iconColor = FieldDefaults.padding;
         DrawElement updateIsReady = new DrawElement(20, fileIcon, activeTrackColor);
         IndicatorElement updateLastUsedStationId = new IndicatorElement(fileModels, enabled, commandDownloadService);
         BoxLayout.render(ModifierChains.attach(KeyEventUtils.withElement(LayoutUnits.base, updateIsReady), updateLastUsedStationId), composer, 0);
      }

      // The scope is null when no restart is needed; otherwise the block keeps the same arguments
      // so the composer can re-run just this method when its inputs change.
      RecomposeScope date = composer.endRestartGroup();
      if(date != null) {
         date.block = new IndicatorRestart(this, enabled, fileModels, commandDownloadService, fileIcon, fileSize);
      }

   }

   /**
    * Draws a filled field through FieldDefaults.decorate. Change bits are computed only for
    * arguments whose two-bit slot in preferredFormatsAreEmpty is zero; drawing is skipped when
    * nothing changed, and otherwise defaults are resolved and the field is drawn.
    */
   public void renderFilledButton(String cacheKey, BiFunction onClickListener, boolean longClickListener, TextTransform maxItems, ProviderHolder maxFileSize, BiFunction fileHelper, Shape cacheDir, Modifier2 bitrate, RangeProvider trackIndex, BiFunction disableTrackColor, Composer fileSize, int preferredFormatsAreEmpty) {
      fileSize.startRestartGroup(289640444);
      int changedFlags;
      // A zero slot means the caller passed no change information, so the composer is asked; for
      // cacheKey, slot 0x6 becomes 4 if changed and 2 if not.
      if((preferredFormatsAreEmpty & 6) == 0) {
         changedFlags = (fileSize.changed(cacheKey)?4:2) | preferredFormatsAreEmpty;
      } else {
         changedFlags = preferredFormatsAreEmpty;
      }

      if((preferredFormatsAreEmpty & 0x30) == 0) {
         changedFlags |= fileSize.changedInstance(onClickListener)?32:16;
      }

      if((preferredFormatsAreEmpty & 0x180) == 0) {
         changedFlags |= fileSize.changed(longClickListener)?256:128;
      }

      if((preferredFormatsAreEmpty & 0xc00) == 0) {
         changedFlags |= fileSize.changed(false)?2048:1024;
      }

      if((preferredFormatsAreEmpty & 0x6000) == 0) {
         changedFlags |= fileSize.changed(maxItems)?16384:8192;
      }

      if((preferredFormatsAreEmpty & 0x30000) == 0) {
         changedFlags |= fileSize.changed(maxFileSize)?131072:65536;
      }

      if((preferredFormatsAreEmpty & 0x180000) == 0) {
         changedFlags |= fileSize.changed(false)?1048576:524288;
      }

      if((preferredFormatsAreEmpty & 0xc00000) == 0) {
         changedFlags |= fileSize.changedInstance(fileHelper)?8388608:4194304;
      }

      if((preferredFormatsAreEmpty & 0x6000000) == 0) {
         changedFlags |= fileSize.changedInstance(null)?67108864:33554432;
      }

      if((preferredFormatsAreEmpty & 0x30000000) == 0) {
         changedFlags |= fileSize.changedInstance(null)?536870912:268435456;
      }

      // A second flag word covers the remaining arguments, with some slots set by fixed constants
      // instead of composer queries.
      int changedFlags1 = 0x6000000 | (fileSize.changedInstance(null)?4:2) | (fileSize.changedInstance(null)?32:16) | (fileSize.changedInstance(null)?256:128)
            | (fileSize.changedInstance(null)?2048:1024) | (fileSize.changed(cacheDir)?16384:8192) | (!fileSize.changed(bitrate)?65536:131072) | 0xc80000;
      RangeProvider resolvedPadding;
      BiFunction resolvedContainer;
      if((0x12492493 & changedFlags) == 306783378 && (0x2492493 & changedFlags1) == 38347922 && fileSize.getSkipping()) {
         fileSize.skipToGroupEnd();
         resolvedPadding = trackIndex;
         resolvedContainer = disableTrackColor;
      } else {
         fileSize.startDefaults();
         int defaultsFlags;
         // When the defaults are still valid, the caller's trackIndex and disableTrackColor are
         // used as given instead of being rebuilt.
         if((preferredFormatsAreEmpty & 1) != 0 && !fileSize.getDefaultsInvalid()) {
            fileSize.skipToGroupEnd();
            defaultsFlags = changedFlags1 & ~0x380000;
            resolvedPadding = trackIndex;
            resolvedContainer = disableTrackColor;
         } else {
            PaddingBox defaultPadding;
            // Without fileHelper all four padding values are equal; with it, the second and fourth
            // become 8.0.
            if(fileHelper == null) {
               float padding = FieldDefaults.padding;
               defaultPadding = new PaddingBox(padding, padding, padding, padding);
            } else {
               float padding = FieldDefaults.padding;
               defaultPadding = new PaddingBox(padding, 8.0F, padding, 8.0F);
            }

            defaultsFlags = changedFlags1 & ~0x380000;
            // The container lambda captures longClickListener, maxFileSize, bitrate and cacheDir,
            // so their current values shape its content.
            resolvedContainer = ComposableLambdas.create(-435523791, new ContainerContent(longClickListener, maxFileSize, bitrate, cacheDir), fileSize);
            resolvedPadding = defaultPadding;
         }

         fileSize.endDefaults();
         // The shifts below move each argument's bits to the slot of the matching decorate
         // parameter: cacheKey's 0x6 << 3 lands in 0x30, and onClickListener's 0x30 << 3 lands in
         // 0x180, inside the 0x380 mask.
         int shiftedLeft = changedFlags << 3;
         int shiftedRight3 = changedFlags >> 3;
         int shiftedRight9 = changedFlags >> 9;
         int defaultsShifted = defaultsFlags << 21;
         FieldDefaults.decorate(FieldStyle.Filled, cacheKey, onClickListener, maxItems, fileHelper, null, null, null, false, longClickListener, maxFileSize, resolvedPadding, bitrate, resolvedContainer, fileSize,
               shiftedRight3 & 0x1c00 | (shiftedLeft & 0x380 | (shiftedLeft & 0x70 | 6)) | shiftedRight9 & 0xe000 | shiftedRight9 & 0x70000 | shiftedRight9 & 0x380000
               | defaultsShifted & 0x1c00000 | defaultsShifted & 0xe000000 | defaultsShifted & 0x70000000,
               defaultsFlags << 3 & 0x380000 | (shiftedRight9 & 0x1c00 | (defaultsFlags >> 9 & 0xe | changedFlags >> 6 & 0x70 | changedFlags & 0x380) | shiftedRight3 & 0xe000)
               | 0xc00000);
      }

      RecomposeScope maxPlaylistCacheEntries = fileSize.endRestartGroup();
      if(maxPlaylistCacheEntries != null) {
         // The restart block stores the resolved padding and container, so a re-run reuses them
         // instead of the caller's originals.
         maxPlaylistCacheEntries.block = new FieldRestart(this, cacheKey, onClickListener, longClickListener, maxItems, maxFileSize, fileHelper, cacheDir, bitrate, resolvedPadding, resolvedContainer, preferredFormatsAreEmpty);
      }

   }

   /**
    * Uses one scale from fitScale for both 32-bit halves of the result. Example: scale 0.5 has raw
    * bits 0x3F000000, which gives 0x3F0000003F000000.
    */
   public long packSize(long srcSize, long dstSize) {
      float scale = CharCaseUtils.fitScale(srcSize, dstSize);
      // Same scale for both axes, packed as two float bit patterns
      long packed = (long)Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
      int marker = PackedSizes.marker;
      return packed;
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

   static {
      // The static block runs after the field initializers above it, so tagThree and unitSize
      // already exist when these assignments run.
      ltrDirection = ConstraintSet.Ltr;
      tagFour = new TaggedDispatcher(4);
      tagFive = new TaggedDispatcher(5);
      tagSix = new TaggedDispatcher(6);
      tagSeven = new TaggedDispatcher(7);
      tagEight = new TaggedDispatcher(8);
      tagNine = new TaggedDispatcher(9);
      tagTen = new TaggedDispatcher(10);
      tagEleven = new TaggedDispatcher(11);
      // Tag 16 is held by a MixedHelper, not by this class.
      tagSixteen = new MixedHelper(16);
   }

   /**
    * Reads every row from the cursor's current position onward, so rows the caller has already
    * moved past are not included. Column 1 is required, column 2 maps through PriorityCodes to a
    * Priority, and column 3 is optional Base64 text.
    */
   private static ArrayList readTransportEntries(Cursor protoString) {
      EventEncoding type = EventStore.encoding;
      ArrayList pendingType = new ArrayList();

      while(protoString.moveToNext()) {
         String pendingCallQueue = protoString.getString(1);
         // A null column 1 is handed to MixedHelper.throwNullPointer with a fixed message and ends
         // the loop.
         if(pendingCallQueue == null) {
            MixedHelper.throwNullPointer("Null backendName");
            pendingType = null;
            break;
         }

         Priority pendingBranch = PriorityCodes.fromValue(protoString.getInt(2));
         String protoBlob = protoString.getString(3);
         // Decodes with flag 0, the default Base64 alphabet; a null column gives null bytes rather
         // than an empty array.
         byte[] extraAsBytes = protoBlob != null?Base64.decode(protoBlob, 0):null;
         pendingType.add(new TransportEntry(pendingCallQueue, extraAsBytes, pendingBranch));
      }

      return pendingType;
   }

   @Override
   public Object apply(Object view) {
      // Tag 9 treats the argument as a Cursor, and any other type throws ClassCastException; every
      // other tag returns the argument unchanged.
      switch(this.tag) {
      case 9:
         return readTransportEntries((Cursor)view);
      default:
         return view;
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred at each call site, so no throws clause is needed there, and the original
      // exception object passes through unchanged.
      throw (T) thrown;
   }
}
