/*
 * The library parts of the merged class TaggedDispatcher, moved here unchanged and kept out of the
 * build: Compose's Arrangement.Center and Composer.Empty tags, the filled text field's colours, a
 * Firebase executor factory, Tink's engine wrapper, okio's Path.toPath, the transport event store's
 * cursor reader, hit testing and content scale. Nothing of the app calls them and they need some
 * sixty library names; the presets are in TaggedDispatcher.java.
 */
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
