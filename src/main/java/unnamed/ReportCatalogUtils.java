/*
 * Static helpers that serve several unrelated features: loading the report-type catalog and
 * per-language settings from JSON assets, encoding a sorted set of byte-string options into a flat
 * int trie, and assembling the quirk list for one camera. It also holds small Compose, focus,
 * graphics, packing and permission utilities. The asset readers share two volatile static caches:
 * loadAiCatalog fills sAiCatalog, and loadReportTypes fills sReportTypes by passing JSON to
 * parseReportTypes, falling back to the reportTypes array inside the AI catalog. buildOptionsTable
 * sorts, indexes and prunes its options, hands them to the recursive buildOptionTrie, and reads
 * the resulting buffer back into an int array. The other methods stand alone and keep no state.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.opengl.Matrix;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.camera.camera2.internal.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk;
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureNoResponseQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;
import androidx.camera.camera2.internal.compat.quirk.IncorrectCaptureStateQuirk;
import androidx.camera.camera2.internal.compat.quirk.JpegCaptureDownsizingQuirk;
import androidx.camera.camera2.internal.compat.quirk.JpegHalCorruptImageQuirk;
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraOutputConfigNullPointerQuirk;
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraSurfaceCleanupQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.internal.compat.quirk.TemporalNoiseQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.internal.compat.quirk.YuvImageOnePixelShiftQuirk;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ReportCatalogUtils {
    public static final Object lockTokenA = new Object();
    public static final Object lockTokenB = new Object();
    /**
     * Attribute ids for a vector root. When an array like this is passed to a styled-attribute
     * lookup, the position of an id is the index its value is read from, so reordering entries
     * shifts those indexes. The group, path and clip-path arrays below follow the same rule.
     */
    public static final int[] vectorAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] groupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] pathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] clipPathAttrs = {android.R.attr.name, android.R.attr.pathData};
    /**
     * Types accepted by isSerializableValue. Its loop walks exactly the first 7 entries, so this
     * array and that bound have to change together.
     */
    public static final Class[] classTypes = {Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class, SizeF.class};
    /**
     * Shared zero-length result of toNonEmptyArray, so every null or empty input yields this same
     * instance.
     */
    public static final Descriptor[] emptyOptionsArray = new Descriptor[0];
    /**
     * Parsed ai_catalog.json. loadAiCatalog sets it after the first successful read and returns it
     * directly on later calls.
     */
    public static volatile JSONObject sAiCatalog = null;
    /**
     * Report-type list cached by loadReportTypes. Once it is non-null, that method never reads the
     * assets again.
     */
    public static volatile List sReportTypes = null;
    public static int sParallelism = 0;
    public static boolean sLoaded = false;
    public static CachedSettings sQuirkSettings = null;
    public static final ComposableLambdaHolder cacheOne = new ComposableLambdaHolder(new ComposableLambdaFactory(0), false, 636288403);
    public static final ComposableLambdaHolder cacheTwo = new ComposableLambdaHolder(new ComposableLambdaFactory(1), false, -1357803046);

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Turns each JSON object of the array into a ReportTypeSpec, filling every missing field with
     * a default. The output keeps the array's order but can be shorter, since non-object elements
     * and objects with a blank trimmed id are dropped. An empty array gives an empty list.
     */
    public static ArrayList parseReportTypes(JSONArray jSONArray) {
        ArrayList result = new ArrayList(jSONArray.length());
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            // optJSONObject gives null for elements that are not objects, and those elements are
            // skipped without error.
            JSONObject item = jSONArray.optJSONObject(i);
            if (item != null) {
                String id = StringExtensions.trimmed(item.optString("id")).toString();
                if (!StringExtensions.isBlank(id)) {
                    // The xmlPrompt text is trimmed and normalized before parsing. prompt may be
                    // null, and every use below checks for that before reading its language,
                    // forbidden statements, sections or fields.
                    String xmlPrompt = ReportTemplates.normalizeTemplate(StringExtensions.trimmed(item.optString("xmlPrompt", "")).toString());
                    PromptSpec prompt = ReportTemplates.parseTemplate(xmlPrompt);
                    // When the id has an entry in DocumentTemplates.definitions, that entry
                    // supplies the title, group title, description, forbidden statements and
                    // official counterpart, and the matching JSON keys are ignored.
                    TemplateMetadata meta = (TemplateMetadata) DocumentTemplates.definitions.get(id);
                    Iterable languages = JsonLists.stringList(item, "supportedLanguages");
                    ArrayList arrayList = new ArrayList(CollectionsHelper.collectionSizeOrDefault(languages, 10));
                    for (String language : (Iterable<String>) languages) {
                        arrayList.add(PromptBuilder.normalizeLanguage(language));
                    }
                    // Passing the list through a linked set drops repeats while keeping first-seen
                    // order, so when two inputs normalize to the same value only the earlier
                    // position survives.
                    List listV0 = ListUtils.toList(ListUtils.toLinkedSet(arrayList));
                    // When there are no usable supportedLanguages, the prompt's own language is
                    // used if it is present and not blank; otherwise the list is the single
                    // language "de".
                    if (listV0.isEmpty()) {
                        String string3;
                        if (prompt != null && !StringExtensions.isBlank(prompt.language)) {
                            string3 = prompt.language;
                        } else {
                            string3 = null;
                        }
                        listV0 = string3 != null ? ListFactory.listOf(PromptBuilder.normalizeLanguage(string3)) : ListFactory.listOf("de");
                    }
                    List forbidden;
                    // Forbidden statements come from the template metadata first, then from the
                    // parsed prompt if its list is non-empty, and only then from the JSON array.
                    if (meta != null) {
                        forbidden = meta.forbiddenStatements;
                    } else {
                        List listL;
                        if (prompt != null && !prompt.forbiddenStatements.isEmpty()) {
                            listL = prompt.forbiddenStatements;
                        } else {
                            listL = null;
                        }
                        forbidden = listL != null ? listL : JsonLists.stringList(item, "forbiddenStatements");
                    }
                    String strS;
                    if (meta != null) {
                        strS = meta.title;
                    } else {
                        // Without metadata, a blank or missing title falls back to the id.
                        // templateId below uses the same fallback.
                        strS = LocaleStringKt.optText(item, "title", id);
                        if (StringExtensions.isBlank(strS)) {
                            strS = id;
                        }
                    }
                    String strS7 = LocaleStringKt.optText(item, "templateId", id);
                    if (StringExtensions.isBlank(strS7)) {
                        strS7 = id;
                    }
                    String strS8 = meta != null ? meta.groupTitle : LocaleStringKt.optText(item, "groupTitle", "");
                    String strS9 = meta != null ? meta.description : LocaleStringKt.optText(item, "description", "");
                    // A missing sortOrder becomes Integer.MAX_VALUE, so it never compares lower
                    // than an explicit value.
                    int iOptInt2 = item.optInt("sortOrder", Integer.MAX_VALUE);
                    RequiredTier requiredTierA = RequiredTierParser.parse(item.optString("requiredTier"));
                    boolean zOptBoolean = item.optBoolean("system", false);
                    boolean zOptBoolean2 = item.optBoolean("mandatoryOnReset", false);
                    boolean zOptBoolean3 = item.optBoolean("optionalSystem", false);
                    String strS10 = LocaleStringKt.optText(item, "reportFamily", "general");
                    if (StringExtensions.isBlank(strS10)) {
                        strS10 = "general";
                    }
                    // The country code defaults to "DE" and is upper-cased with Locale.US, so the
                    // result does not depend on the device locale; a Turkish locale, for example,
                    // would otherwise change how "i" is upper-cased.
                    String strS11 = LocaleStringKt.optText(item, "countryCode", "DE");
                    Locale US = Locale.US;
                    String strUpperCase = strS11.toUpperCase(US);
                    if (StringExtensions.isBlank(strUpperCase)) {
                        strUpperCase = "DE";
                    }
                    // An empty supportedCountries list becomes the single entry "DE". This
                    // fallback does not look at countryCode.
                    List listL2 = JsonLists.stringList(item, "supportedCountries");
                    if (listL2.isEmpty()) {
                        listL2 = ListFactory.listOf("DE");
                    }
                    // Professions, care settings and allowed settings are parsed one by one and
                    // deduplicated in first-seen order, the same way as the languages.
                    Iterable iterableL = JsonLists.stringList(item, "targetProfessions");
                    ArrayList arrayList2 = new ArrayList(CollectionsHelper.collectionSizeOrDefault(iterableL, 10));
                    for (String profession : (Iterable<String>) iterableL) {
                        arrayList2.add(ProfessionParser.parse(ProfessionType.Companion, profession));
                    }
                    List listV02 = ListUtils.toList(ListUtils.toLinkedSet(arrayList2));
                    Iterable iterableL2 = JsonLists.stringList(item, "careSettings");
                    ArrayList arrayList3 = new ArrayList(CollectionsHelper.collectionSizeOrDefault(iterableL2, 10));
                    for (String careSetting : (Iterable<String>) iterableL2) {
                        arrayList3.add(CareSettingParser.parse(CareSetting.Companion, careSetting));
                    }
                    List listV03 = ListUtils.toList(ListUtils.toLinkedSet(arrayList3));
                    String strS12 = LocaleStringKt.optText(item, "regulatoryContext", "mixed");
                    if (StringExtensions.isBlank(strS12)) {
                        strS12 = "mixed";
                    }
                    SafetyMode safetyModeA2 = SafetyModeParser.parse(item.optString("safetyMode"));
                    OutputMode outputModeA2 = OutputModeParser.parse(item.optString("outputMode"));
                    String strS13 = meta != null ? meta.officialCounterpart : LocaleStringKt.optText(item, "officialCounterpart", "");
                    String strS14 = LocaleStringKt.optText(item, "officialSourceUrl", "");
                    String strS15 = LocaleStringKt.optText(item, "officialSourceDate", "");
                    String strS16 = LocaleStringKt.optText(item, "validationProfile", "default");
                    if (StringExtensions.isBlank(strS16)) {
                        strS16 = "default";
                    }
                    // Required sections are the names of the prompt's sections. If there is no
                    // prompt, u91.a is used, and if the result is empty the JSON requiredSections
                    // array is read instead.
                    List sections;
                    if (prompt != null) {
                        Iterable iterable = prompt.sections;
                        ArrayList sectionNames = new ArrayList(CollectionsHelper.collectionSizeOrDefault(iterable, 10));
                        for (ReportSection section : (Iterable<ReportSection>) iterable) {
                            sectionNames.add(section.name);
                        }
                        sections = sectionNames;
                    } else {
                        sections = null;
                    }
                    if (sections == null) {
                        sections = u91.a;
                    }
                    if (sections.isEmpty()) {
                        sections = JsonLists.stringList(item, "requiredSections");
                    }
                    // Required fields take their sources in the same order. If neither the prompt
                    // nor the JSON gives any, the four names title, summary, report and missing
                    // are used. An item with no prompt fields and no requiredFields therefore ends
                    // up with exactly those four.
                    List listW;
                    if (prompt != null) {
                        listW = prompt.requiredFields;
                    } else {
                        listW = null;
                    }
                    if (listW == null) {
                        listW = u91.a;
                    }
                    if (listW.isEmpty()) {
                        listW = JsonLists.stringList(item, "requiredFields");
                        if (listW.isEmpty()) {
                            listW = ListFactory.listOfArray(new String[]{"title", "summary", "report", "missing"});
                        }
                    }
                    Iterable iterableL3 = JsonLists.stringList(item, "allowedSettings");
                    ArrayList arrayList4 = new ArrayList(CollectionsHelper.collectionSizeOrDefault(iterableL3, 10));
                    for (String allowedSetting : (Iterable<String>) iterableL3) {
                        arrayList4.add(CareSettingParser.parse(CareSetting.Companion, allowedSetting));
                    }
                    List listV04 = ListUtils.toList(ListUtils.toLinkedSet(arrayList4));
                    List listL3 = JsonLists.stringList(item, "legacyAliases");
                    // The arguments are positional, so their order must stay in step with the
                    // ReportTypeSpec constructor. The languages come after supportedCountries, and
                    // the sections, fields and forbidden statements come after the validation
                    // profile.
                    result.add(new ReportTypeSpec(id, strS, strS7, xmlPrompt, strS8, strS9, iOptInt2, requiredTierA, zOptBoolean, zOptBoolean2, zOptBoolean3, strS10, strUpperCase, listL2, listV0, listV02, listV03, strS12, safetyModeA2, outputModeA2, strS13, strS14, strS15, strS16, sections, listW, forbidden, listV04, listL3));
                }
            }
        }
        return result;
    }

    /**
     * Rotates the texture transform about the point (0.5, 0.5) around the z axis. Each Matrix call
     * multiplies on the right, so points are first moved by -0.5, then rotated, then moved back.
     * For 90 degrees, (1, 0.5) becomes (0.5, 0) relative to the centre, turns into (0, 0.5) and
     * ends at (0.5, 1), while the centre stays fixed.
     */
    public static void rotateAroundCenter(float[] sTexTransform, float degrees) {
        Matrix.translateM(sTexTransform, 0, 0.5f, 0.5f, 0.0f);
        Matrix.rotateM(sTexTransform, 0, degrees, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(sTexTransform, 0, -0.5f, -0.5f, 0.0f);
    }

    /**
     * Mirrors the texture y coordinate about 0.5 using the same translate-scale-translate pattern,
     * so y maps to 1 - y: 0.25 becomes 0.75, and x is unchanged.
     */
    public static void flipVertically(float[] sTexTransform) {
        Matrix.translateM(sTexTransform, 0, 0.0f, 0.5f, 0.0f);
        Matrix.scaleM(sTexTransform, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(sTexTransform, 0, -0.0f, -0.5f, 0.0f);
    }

    /**
     * Returns the cached list if there is one; otherwise it reads report_type_catalog.json from
     * the app assets and parses it. Read and parse failures are swallowed here. When the result is
     * empty, the reportTypes array of the AI catalog is parsed instead.
     */
    public static List loadReportTypes(Context context) {
        List list = sReportTypes;
        if (list != null) {
            return list;
        }
        Context applicationContext = context.getApplicationContext();
        List arrayList = u91.a;
        Object strG;
        try {
            // The reader and the stream are each closed on both paths: CloseUtils.closeFinally
            // runs on a failure and close() on success. After a failure, the original throwable is
            // rethrown once closing is done.
            InputStream inputStream = applicationContext.getAssets().open("report_type_catalog.json");
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, wb0.a), 8192);
                String text;
                try {
                    text = ShareIcons.readText(bufferedReader);
                } catch (Throwable th) {
                    CloseUtils.closeFinally(bufferedReader, th);
                    throw th;
                }
                bufferedReader.close();
                strG = text;
            } catch (Throwable th2) {
                CloseUtils.closeFinally(inputStream, th2);
                throw th2;
            }
            inputStream.close();
        } catch (Throwable th3) {
            // A failure while opening or reading is kept as a ws3 value instead of being thrown.
            // The next step treats it as no text.
            strG = new ws3(th3);
        }
        // A failed read becomes the empty string, which skips parsing.
        String str = (String) (strG instanceof ws3 ? null : strG);
        if (str == null) {
            str = "";
        }
        if (!StringExtensions.isBlank(str)) {
            Object parsed;
            try {
                // Malformed JSON, or a throw inside parseReportTypes, is again wrapped in ws3,
                // which leaves the earlier u91.a value in place.
                parsed = parseReportTypes(new JSONArray(str));
            } catch (Throwable th5) {
                parsed = new ws3(th5);
            }
            if (!(parsed instanceof ws3)) {
                arrayList = (List) parsed;
            }
        }
        // At this point only a non-empty result from the dedicated asset is cached.
        if (!arrayList.isEmpty()) {
            sReportTypes = arrayList;
            return arrayList;
        }
        // Fallback to the reportTypes array of ai_catalog.json, or an empty array if that key is
        // missing or is not an array. This result is cached even when it is empty. Failures from
        // loadAiCatalog are not caught here, so they reach the caller.
        JSONArray jSONArrayOptJSONArray = loadAiCatalog(context).optJSONArray("reportTypes");
        ArrayList reportTypes = parseReportTypes(jSONArrayOptJSONArray == null ? new JSONArray() : jSONArrayOptJSONArray);
        sReportTypes = reportTypes;
        return reportTypes;
    }

    /**
     * Reads and parses ai_catalog.json once and caches the result in sAiCatalog. Unlike
     * loadReportTypes, a missing asset, a read error or malformed JSON escapes to the caller
     * unchecked. Nothing is cached after a failure, so the next call tries again.
     */
    public static JSONObject loadAiCatalog(Context context) {
        try {
            JSONObject jSONObject = sAiCatalog;
            if (jSONObject != null) {
                return jSONObject;
            }
            Context applicationContext = context.getApplicationContext();
            InputStream inputStreamOpen = applicationContext.getAssets().open("ai_catalog.json");
            String strG;
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamOpen, wb0.a), 8192);
                try {
                    strG = ShareIcons.readText(bufferedReader);
                } catch (Throwable th) {
                    CloseUtils.closeFinally(bufferedReader, th);
                    throw th;
                }
                bufferedReader.close();
            } catch (Throwable th2) {
                CloseUtils.closeFinally(inputStreamOpen, th2);
                throw th2;
            }
            inputStreamOpen.close();
            // The cache is written only after parsing succeeds, so a partly read file never
            // becomes the cached value.
            JSONObject jSONObject2 = new JSONObject(strG);
            sAiCatalog = jSONObject2;
            return jSONObject2;
        } catch (Throwable th5) {
            // rethrow never returns. The throw keyword only satisfies the compiler's flow check,
            // and the original throwable, checked or not, reaches the caller unchanged.
            throw rethrow(th5);
        }
    }

    /**
     * Rounds each edge separately with Math.round, which rounds halves up: 1.5 becomes 2 and -1.5
     * becomes -1. An edge pair of 0.5 and 2.5 therefore maps to 1 and 3.
     */
    public static final p02 toIntRect(FloatRect floatRect) {
        return new p02(Math.round(floatRect.left), Math.round(floatRect.top), Math.round(floatRect.right), Math.round(floatRect.bottom));
    }

    /**
     * Sets the paint's alpha from a fraction. NaN leaves the paint untouched; any other value is
     * clamped to 0..1 and scaled to 0..255.
     */
    public static final void setTextAlphaFraction(TextPaint textPaint, float f) {
        if (Float.isNaN(f)) {
            return;
        }
        if (f >= 0.0f) {
            if (f > 1.0f) {
                f = 1.0f;
            }
        } else {
            f = 0.0f;
        }
        // For example, 0.5 gives Math.round(127.5) = 128, and 1.7 is first clamped to 1 and gives
        // 255.
        textPaint.setAlpha(Math.round(f * 255));
    }

    // Float bits in the upper 32 bits, the two flags in the lowest bits.
    public static final long packFloatWithFlags(float f, boolean z, boolean z2) {
        // floatToRawIntBits keeps NaN payloads. The sign extension from the int-to-long cast is
        // shifted out of the long, so the low half holds only the flags. For 1.0f with both flags
        // set, the result is 0x3F800000_00000003.
        long jFloatToRawIntBits = (long) Float.floatToRawIntBits(f) << 32;
        return jFloatToRawIntBits | (((z ? 1L : 0L) | (z2 ? 2L : 0L)) & 4294967295L);
    }

    /**
     * Each long holds two ints, high half first. The pair from j is used as is, and the pair from
     * j2 is added to it: j = (10 << 32) | 20 and j2 = (30 << 32) | 40 give p02(10, 20, 40, 60). A
     * low half above 0x7FFFFFFF comes back negative from the int cast.
     */
    public static final p02 unpackRectFromLongs(long j, long j2) {
        int i = (int) (j >> 32);
        int i2 = (int) (j & 4294967295L);
        return new p02(i, i2, ((int) (j2 >> 32)) + i, ((int) (4294967295L & j2)) + i2);
    }

    /**
     * Composable that ties a back handler to whichever of the navigation-event owner or the
     * back-pressed owner is found in the composition. Objects are kept across calls by a slot
     * pattern: the code reads composer.M(), and only when that is the EMPTY marker or an input has
     * changed does it build a new object and store it with g0.
     */
    public static final void BackHandler(boolean z, on1 function2, fo composer, int i) {
        composer.Y(-642000585);
        // Bits 1-2 record z and bits 4-5 record function2. composer.g(z) contributes 4 or 2 and
        // composer.h(function2) contributes 32 or 16, and both are added to the caller's flags i.
        int i2 = i | (composer.g(z) ? 4 : 2) | (composer.h(function2) ? 32 : 16);
        // With i = 0, if g and h both return false, i2 is 18 and i2 & 19 == 18, so the second
        // argument to P is false. Any other outcome, or bit 0 set in i, makes it true. The else
        // branch only calls composer.S().
        if (composer.P(i2 & 1, (i2 & 19) != 18)) {
            zv2 owner = NavigationOwnerLocal.current(composer);
            q03 owner2 = BackPressedOwnerLocal.current(composer);
            Object dispatcherOwner;
            // The navigation owner is used when both owners are provided; the back-pressed owner
            // is used only when the navigation owner is absent.
            if (owner == null) {
                dispatcherOwner = owner2;
            } else {
                dispatcherOwner = owner;
            }
            // When neither owner is present, the requirement failure is reported and the method
            // stops before any slot is read.
            if (dispatcherOwner == null) {
                Logger3.failRequirement("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.");
                return;
            }
            Object objM = composer.M();
            EmptyMarker empty = ComposeMarkers.EMPTY;
            if (objM == empty) {
                // Both dispatchers are captured once, from whichever owners exist; the argument
                // for a missing owner is null.
                objM = new BackCallbackState(owner != null ? owner.a() : null, owner2 != null ? owner2.b() : null);
                composer.g0(objM);
            }
            BackCallbackState backCallbackState = (BackCallbackState) objM;
            Object objM2 = composer.M();
            if (objM2 == empty) {
                objM2 = ComposeUtils.createScope(composer);
                composer.g0(objM2);
            }
            bt0 scope = (bt0) objM2;
            // composer.T feeds both the change check and the RestartKey. When it or
            // backCallbackState changes, a fresh BackHandlerState replaces the stored one.
            long currentCompoundKeyHash = composer.T;
            boolean zFF = composer.f(backCallbackState) | composer.e(currentCompoundKeyHash);
            Object objM3 = composer.M();
            if (zFF || objM3 == empty) {
                objM3 = new BackHandlerState(scope, new RestartKey(dispatcherOwner, currentCompoundKeyHash));
                composer.g0(objM3);
            }
            BackHandlerState backHandlerState = (BackHandlerState) objM3;
            composer.X(-348495408);
            boolean zH = composer.h(backHandlerState) | composer.h(function2);
            Object objM4 = composer.M();
            if (zH || objM4 == empty) {
                // The effect built from the state and function2 is rebuilt whenever either of them
                // changes, then handed to ComposeUtils.sideEffect.
                objM4 = new HandlerEffect(23, backHandlerState, function2);
                composer.g0(objM4);
            }
            ComposeUtils.sideEffect((ym1) objM4, composer);
            Boolean boolValueOf = Boolean.valueOf(z);
            boolean stateChanged = composer.h(backHandlerState);
            // enabledBits keeps bits 1-3 of i2. It equals 4 when composer.g(z) returned true and i
            // adds nothing in that range. That forces a new EnabledChangeLambda even when the
            // state is unchanged.
            int enabledBits = i2 & 14;
            boolean zH2 = (enabledBits == 4) | stateChanged;
            Object objM5 = composer.M();
            if (zH2 || objM5 == empty) {
                objM5 = new EnabledChangeLambda(backHandlerState, z, 1);
                composer.g0(objM5);
            }
            // z is passed as the first key, together with a lambda that carries z into
            // backHandlerState.
            ToggleChip.keyedEffect(boolValueOf, backHandlerState, null, (an1) objM5, composer, enabledBits);
            boolean zH4 = composer.h(backCallbackState) | composer.h(backHandlerState);
            Object objM6 = composer.M();
            if (zH4 || objM6 == empty) {
                objM6 = new CancelLambda(23, backCallbackState, backHandlerState);
                composer.g0(objM6);
            }
            // Both objects are passed as keys with CancelLambda, and that lambda is rebuilt
            // whenever either object changes.
            ComposeUtils.disposableEffect(backCallbackState, backHandlerState, (an1) objM6, composer);
            composer.p(false);
        } else {
            composer.S();
        }
        // When a recompose scope exists, its d field gets a ResultInvoker built from the same z,
        // function2 and i.
        en3 recomposeScope = composer.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ResultInvoker(z, function2, i);
        }
    }

    /**
     * Matcher.find(int) resets the matcher and searches from index i; null means there is no match
     * at or after i. An index outside the input makes find throw IndexOutOfBoundsException.
     */
    public static final MatchResultWrapper findMatchFrom(Matcher matcher, int i, CharSequence charSequence) {
        if (!matcher.find(i)) {
            return null;
        }
        return new MatchResultWrapper(matcher, charSequence);
    }

    /**
     * Attaches th2 to th as a suppressed throwable. Passing the same throwable twice does nothing,
     * since Throwable.addSuppressed rejects self-suppression with IllegalArgumentException.
     */
    public static void addSuppressedSafely(Throwable th, Throwable th2) {
        try {
            if (th != th2) {
                Integer apiLevel = RuntimeVersion.apiLevel;
                // Use the platform method unless the runtime is known to be older than 19.
                if (apiLevel == null || apiLevel.intValue() >= 19) {
                    th.addSuppressed(th2);
                    return;
                }
                // On an older runtime, the reflective handle is used if one was found. When it is
                // null, the suppressed throwable is dropped silently. Any failure on either path
                // is rethrown unchecked.
                Method method = ReflectiveSuppression.addSuppressed;
                if (method != null) {
                    method.invoke(th, th2);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Computes an offset from i, i2 and i3, with z choosing between two mirrored rules. When i2
     * reaches i3, it returns 0 or i3 - i2. Traces with i3 = 100 and i2 = 20: z false with i = 50
     * gives 30; z false with i = 10 gives 10; z true with i = 50 gives 50; z true with i = 90
     * gives 70.
     */
    public static final int computeScrollOffset(int i, int i2, int i3, boolean z) {
        if (i2 >= i3) {
            return z ? 0 : i3 - i2;
        }
        // First test: without z, it checks that i2 is at most i; with z, it checks that i3 - i2
        // exceeds i. If the test holds, z false returns i - i2, and z true falls through to the
        // final return of i.
        if (!z ? i2 <= i : i3 - i2 > i) {
            if (!z) {
                return i - i2;
            }
        } else {
            // Second test, reached only when the first fails. With z false and i3 - i2 <= i it
            // returns 0; with z true and i2 > i it returns i3 - i2. For example, i3 = 30, i2 = 20,
            // i = 15 gives 0 without z and 10 with z.
            if (z ? i2 > i : i3 - i2 <= i) {
                if (!z) {
                    return 0;
                }
                return i3 - i2;
            }
            if (z) {
                return i - i2;
            }
        }
        return i;
    }

    /**
     * Adds a file to the result list once, tagged with a language taken from its name. Null or
     * missing files are ignored, and the path set prevents repeats across calls that share it.
     */
    public static final void collectLanguageFile(LinkedHashSet linkedHashSet, ArrayList list, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Object obj;
        try {
            obj = file.getCanonicalPath();
        } catch (Throwable th) {
            obj = new ws3(th);
        }
        String absolutePath = file.getAbsolutePath();
        // The canonical path is the key, so different spellings of one file collapse into one
        // entry. If canonicalization throws, the absolute path is used instead. A path already in
        // the set leaves the list untouched.
        if (linkedHashSet.add((String) (obj instanceof ws3 ? absolutePath : obj))) {
            String name = file.getName();
            String strLowerCase = name.toLowerCase(Locale.ROOT);
            // The lower-cased name is checked for -de or german first, so a name containing both
            // -de and english is tagged DE. Otherwise -en, en-us or english give EN, and anything
            // else gives UNKNOWN. For example, voice-en.bin becomes EN.
            LanguageTag languageTag = (StringExtensions.containsText(strLowerCase, "-de", false) || StringExtensions.containsText(strLowerCase, "german", false)) ? LanguageTag.DE : (StringExtensions.containsText(strLowerCase, "-en", false) || StringExtensions.containsText(strLowerCase, "en-us", false) || StringExtensions.containsText(strLowerCase, "english", false)) ? LanguageTag.EN : LanguageTag.UNKNOWN;
            list.add(new LanguageFile(languageTag, file));
        }
    }

    /**
     * Appends the class name, an open brace and the identity hash in hex, and leaves the brace
     * open for the caller. For null, it appends the text null.
     */
    public static void appendObjectIdentity(StringBuilder sb, Object obj) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // getSimpleName is empty for anonymous classes, so the binary name is used instead, cut
        // after its last dot: a.b.Outer$1 becomes Outer$1.
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf('.');
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    // Writes the sorted options from i2 to i3 as a trie of ints, starting at byte position i.
    public static void buildOptionTrie(long j, OptionBuffer optionBuffer, int i, ArrayList arrayList, int i2, int i3, ArrayList arrayList2) {
        int iFloorMod;
        long j2;
        OptionBuffer optionBuffer2;
        // Appends one trie node to optionBuffer for the entries in [i2, i3), which all share their
        // first i bytes. j is the int position where optionBuffer will start in the final table,
        // and it turns child positions into absolute offsets. A select node is written when the
        // entries differ at byte i, and a scan node when they share more bytes. An empty range, or
        // an entry shorter than i, fails the requirement and writes nothing.
        if (!(i2 < i3)) {
            Logger3.failRequirement("Failed requirement.");
            return;
        }
        for (int i4 = i2; i4 < i3; i4++) {
            if (!(((OptionEntry) arrayList.get(i4)).length() >= i)) {
                Logger3.failRequirement("Failed requirement.");
                return;
            }
        }
        OptionEntry optionEntry = (OptionEntry) arrayList.get(i2);
        OptionEntry optionEntry2 = (OptionEntry) arrayList.get(i3 - 1);
        // An entry that ends exactly at i is a prefix of the rest, and since the list is sorted it
        // can only be the first one. Its original index becomes the node's prefix value and the
        // entry leaves the range. Otherwise the prefix value is -1.
        if (i == optionEntry.length()) {
            int iIntValue = ((Number) arrayList2.get(i2)).intValue();
            i2++;
            optionEntry = (OptionEntry) arrayList.get(i2);
            iFloorMod = iIntValue;
        } else {
            iFloorMod = -1;
        }
        // Select node: count the distinct bytes at position i. Sorting keeps equal bytes together,
        // so each change between neighbours starts a new group; bytes a, a, b, c give a count of
        // 3.
        if (optionEntry.byteAt(i) != optionEntry2.byteAt(i)) {
            int i5 = 1;
            for (int i6 = i2 + 1; i6 < i3; i6++) {
                if (((OptionEntry) arrayList.get(i6 - 1)).byteAt(i) != ((OptionEntry) arrayList.get(i6)).byteAt(i)) {
                    i5++;
                }
            }
            // Children are placed after this node's header (2 ints), its n bytes and its n slots,
            // so the first child starts at size/4 + j + 2 + 2n. At the root, with j = 0, an empty
            // buffer and three groups, that is 8.
            long remaining = optionBuffer.size / 4L + j + 2L + i5 * 2;
            // The select layout is: the count, the prefix value, each distinct byte as a value
            // from 0 to 255, and then one slot per byte.
            optionBuffer.writeInt(i5);
            optionBuffer.writeInt(iFloorMod);
            for (int i7 = i2; i7 < i3; i7++) {
                byte b = ((OptionEntry) arrayList.get(i7)).byteAt(i);
                if (i7 == i2 || b != ((OptionEntry) arrayList.get(i7 - 1)).byteAt(i)) {
                    optionBuffer.writeInt(b & 255);
                }
            }
            // Child nodes are built in a separate buffer and appended after all the slots, so each
            // slot can be written first with its child's final position.
            OptionBuffer optionBuffer3 = new OptionBuffer();
            while (i2 < i3) {
                byte b2 = ((OptionEntry) arrayList.get(i2)).byteAt(i);
                int i8 = i2 + 1;
                int i9 = i8;
                while (true) {
                    if (i9 >= i3) {
                        i9 = i3;
                        break;
                    } else if (b2 != ((OptionEntry) arrayList.get(i9)).byteAt(i)) {
                        break;
                    } else {
                        i9++;
                    }
                }
                // A group of one entry that ends right after this byte is a leaf. Its slot holds
                // that entry's original index, which is non-negative.
                if (i8 == i9 && i + 1 == ((OptionEntry) arrayList.get(i2)).length()) {
                    optionBuffer.writeInt(((Number) arrayList2.get(i2)).intValue());
                    j2 = j;
                    optionBuffer2 = optionBuffer3;
                } else {
                    j2 = j;
                    optionBuffer2 = optionBuffer3;
                    // Otherwise the slot holds the negated absolute position of the child, which
                    // starts at the current end of the child buffer. The negation keeps child
                    // pointers apart from result indexes: position 8 is written as -8.
                    optionBuffer.writeInt(((int) (optionBuffer3.size / 4L + remaining)) * (-1));
                    buildOptionTrie(remaining, optionBuffer2, i + 1, arrayList, i2, i9, arrayList2);
                }
                optionBuffer3 = optionBuffer2;
                j = j2;
                i2 = i9;
            }
            // Appending after the loop places every child exactly at the positions already written
            // into the slots.
            optionBuffer.writeAll(optionBuffer3);
            return;
        }
        // Scan node: all entries agree at byte i. Walking the first and last entries, which are
        // the sorted extremes, finds how many bytes they share from i, and every entry in between
        // shares them too. For abc and abd at i = 0, that count is 2.
        int iMin = Math.min(optionEntry.length(), optionEntry2.length());
        int i10 = i;
        int i11 = 0;
        while (i10 < iMin && optionEntry.byteAt(i10) == optionEntry2.byteAt(i10)) {
            i10++;
            i11++;
        }
        // The single slot follows 2 header ints and i11 bytes, so a child starts one int after it,
        // at size/4 + j + 2 + i11 + 1.
        long remaining2 = optionBuffer.size / 4L + j + 2L + i11 + 1L;
        // The scan layout is: the byte count negated (-2 for ab), the prefix value, the bytes, and
        // then a single slot.
        optionBuffer.writeInt(-i11);
        optionBuffer.writeInt(iFloorMod);
        int i12 = i + i11;
        while (i < i12) {
            optionBuffer.writeInt(optionEntry.byteAt(i) & 255);
            i++;
        }
        // When more than one entry remains, the slot points at a child built from position i12.
        // For abc and abd, that child is a select node on c and d.
        if (i2 + 1 != i3) {
            OptionBuffer optionBuffer4 = new OptionBuffer();
            optionBuffer.writeInt(((int) (optionBuffer4.size / 4L + remaining2)) * (-1));
            buildOptionTrie(remaining2, optionBuffer4, i12, arrayList, i2, i3, arrayList2);
            optionBuffer.writeAll(optionBuffer4);
            return;
        }
        // A single remaining entry must end exactly after the scanned bytes, and its original
        // index fills the slot; otherwise the state check fails.
        if (!(i12 == ((OptionEntry) arrayList.get(i2)).length())) {
            Logger2.failState("Check failed.");
        } else {
            optionBuffer.writeInt(((Number) arrayList2.get(i2)).intValue());
        }
    }

    /**
     * Returns a descriptor's element names as a set. A FixedDescriptor returns its own names()
     * set. Any other descriptor is copied name by name into a new HashSet, where duplicate names
     * collapse.
     */
    public static final Set toJavaSet(Descriptor descriptor) {
        if (descriptor instanceof FixedDescriptor) {
            return ((FixedDescriptor) descriptor).names();
        }
        HashSet hashSet = new HashSet(descriptor.elementCount());
        int iE = descriptor.elementCount();
        for (int i = 0; i < iE; i++) {
            hashSet.add(descriptor.elementName(i));
        }
        return hashSet;
    }

    /**
     * Decides whether a value passes the storable check. A ValueHolder passes only with one of
     * three policies and a passing inner value; a null inner value counts as passing. Any other
     * object passes if it is an instance of one of the classTypes, except a kn1 that is also
     * Serializable, which is rejected first.
     */
    public static final boolean isSerializableValue(Object obj) {
        if (!(obj instanceof ValueHolder)) {
            if (obj instanceof kn1 && obj instanceof Serializable) {
                return false;
            }
            for (int i = 0; i < 7; i++) {
                if (classTypes[i].isInstance(obj)) {
                    return true;
                }
            }
            return false;
        }
        ValueHolder valueHolder = (ValueHolder) obj;
        // The policy must be the very same object as ExportWriter.equalityPolicy,
        // ExportWriter.identityPolicy or dr2.b0; these are reference comparisons.
        if (valueHolder.policy() != ExportWriter.equalityPolicy && valueHolder.policy() != ExportWriter.identityPolicy && valueHolder.policy() != dr2.b0) {
            return false;
        }
        Object value = valueHolder.getValue();
        if (value != null) {
            // The recursion handles nested holders, so a holder wrapping a holder wrapping a
            // String passes.
            return isSerializableValue(value);
        }
        return true;
    }

    /**
     * Accepts 1 and above. Zero or a negative value reports an argument failure whose message ends
     * with the value, for example "but got 0".
     */
    public static final void requirePositiveParallelism(int i) {
        if (i >= 1) {
            return;
        }
        Logger2.failArgument(AadFormatter.withNumber(i, "Expected positive parallelism level, but got "));
    }

    /**
     * Checks a permission for this process, then its app op. Returns 0 when the permission is
     * granted and the op, if any, is allowed. Returns -1 when the permission itself is denied or
     * no package can be found for the uid, and -2 when the op is not in mode 0. Permissions with
     * no op skip the second step.
     */
    public static int checkPermissionOp(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName2 = context.getPackageName();
        // Context.checkPermission returns -1 (PERMISSION_DENIED) only for a denied permission, so
        // any other value continues to the op check.
        if (context.checkPermission(str, myPid, myUid) != -1) {
            String strPermissionToOp = AppOpsManager.permissionToOp(str);
            if (strPermissionToOp != null) {
                // Without a package name, the first package registered for the uid is used. If the
                // uid has no package at all, the result is denied.
                if (packageName2 == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName2 = packagesForUid[0];
                }
                int iMyUid = android.os.Process.myUid();
                String packageName3 = context.getPackageName();
                int iCheckPermission;
                // Both uid reads come from Process.myUid in the same process, so this branch is
                // taken when the package came from the uid lookup and differs from getPackageName.
                // It notes the op through noteProxyOpNoThrow.
                if (iMyUid != myUid || !Objects.equals(packageName3, packageName2)) {
                    iCheckPermission = ((AppOpsManager) context.getSystemService(AppOpsManager.class)).noteProxyOpNoThrow(strPermissionToOp, packageName2);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    AppOpsManager appOpsManager2 = (AppOpsManager) context.getSystemService(AppOpsManager.class);
                    int callingUid = Binder.getCallingUid();
                    iCheckPermission = appOpsManager2 == null ? 1 : appOpsManager2.checkOpNoThrow(strPermissionToOp, callingUid, packageName2);
                    if (iCheckPermission == 0) {
                        String strL = AppOpsHelper.opPackageName(context);
                        iCheckPermission = appOpsManager2 != null ? appOpsManager2.checkOpNoThrow(strPermissionToOp, myUid, strL) : 1;
                    }
                } else {
                    iCheckPermission = ((AppOpsManager) context.getSystemService(AppOpsManager.class)).noteProxyOpNoThrow(strPermissionToOp, packageName2);
                }
                // Any mode other than 0 (MODE_ALLOWED) denies through the op, even when the
                // permission itself is granted.
                if (iCheckPermission != 0) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Returns the ThemeColors cached on the current DefaultTextStyle, building it from the theme's
     * color tokens on first use. The cache lives on the style object, so a different style
     * instance read from LocalTheme.localColors gets its own set.
     */
    public static ThemeColors getQuirkColors(fo composer) {
        DefaultTextStyle defaultTextStyle = (DefaultTextStyle) composer.j(LocalTheme.localColors);
        ThemeColors themeColors = defaultTextStyle.cachedColors;
        if (themeColors == null) {
            // Twelve colors in constructor order. Several derive from ON_SURFACE or
            // SURFACE_VARIANT through sj0.c with 0.38f, and four slots use sj0.f.
            ThemeColors themeColors2 = new ThemeColors(LocalTheme.colorFor(defaultTextStyle, ColorTokens.ON_PRIMARY), sj0.f, LocalTheme.colorFor(defaultTextStyle, ColorTokens.PRIMARY), sj0.f, sj0.c(LocalTheme.colorFor(defaultTextStyle, ColorTokens.ON_SURFACE), 0.38f), sj0.f, sj0.c(LocalTheme.colorFor(defaultTextStyle, ColorTokens.ON_SURFACE), 0.38f), LocalTheme.colorFor(defaultTextStyle, ColorTokens.PRIMARY), LocalTheme.colorFor(defaultTextStyle, ColorTokens.OUTLINE), sj0.c(LocalTheme.colorFor(defaultTextStyle, ColorTokens.ON_SURFACE), 0.38f), sj0.c(LocalTheme.colorFor(defaultTextStyle, ColorTokens.SURFACE_VARIANT), 0.38f), sj0.c(LocalTheme.colorFor(defaultTextStyle, ColorTokens.ON_SURFACE), 0.38f));
            defaultTextStyle.cachedColors = themeColors2;
            return themeColors2;
        }
        return themeColors;
    }

    /**
     * Converts a list to a Descriptor array; null and empty both give emptyOptionsArray. Elements
     * that are not Descriptors make toArray throw ArrayStoreException.
     */
    public static final Descriptor[] toNonEmptyArray(List list) {
        Object[] objArrArray;
        if (list == null || list.isEmpty()) {
            list = null;
        }
        return (list == null || (objArrArray = list.toArray(new Descriptor[0])) == null) ? emptyOptionsArray : (Descriptor[]) objArrArray;
    }

    /**
     * Orders null before any value. The same reference, including two nulls, compares as equal
     * without calling compareTo. compareNullable(null, 5) is -1 and compareNullable(5, null) is 1.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    /**
     * Gets the current node from the owner's focus owner through f() and returns it only if it is
     * attached, so callers get an attached node or null. requireOwner must succeed for the given
     * node.
     */
    public static final ij1 findFocusedNode(ij1 focusTargetNode) {
        NodeOwner ownerV = (NodeOwner) IconFactory.requireOwner(focusTargetNode);
        ij1 focusTargetNodeF = ((vi1) ownerV.getFocusOwner()).f();
        if (focusTargetNodeF == null || !focusTargetNodeF.isAttached) {
            return null;
        }
        return focusTargetNodeF;
    }

    /**
     * Returns FloatRect.ZERO unless the node is attached, has a layout node in X, and
     * AddIcons.coordinatesOf gives attached coordinates. Only then is R0 asked for the bounds.
     */
    public static final FloatRect getFocusedBounds(ij1 focusTargetNode) {
        wx2 layoutNode;
        if (!focusTargetNode.isAttached || (layoutNode = focusTargetNode.X) == null) {
            return FloatRect.ZERO;
        }
        FocusStateHolder focusStateHolderV = AddIcons.coordinatesOf(layoutNode);
        if (!focusStateHolderV.isAttached()) {
            focusStateHolderV = null;
        }
        if (focusStateHolderV == null) {
            return FloatRect.ZERO;
        }
        return focusTargetNode.R0(focusStateHolderV);
    }

    /**
     * Builds the quirk list for one camera. For each quirk, a device test is computed from Build
     * fields and camera characteristics. quirkSettings.a receives the quirk class and that result
     * and decides whether the quirk is added. The list keeps the order of the checks, and the
     * result is wrapped in PathBuilder and logged.
     */
    public static PathBuilder buildCameraQuirks(CameraInfoSource cameraInfoSource) {
        rl3 quirkSettings;
        try {
            // The settings come from the AtomicReference in sl3.c.a.d. A CacheMarker there gives a
            // new DefaultSettings(null, 1); any other value is wrapped in an already completed
            // future and read back from it.
            Object state = ((AtomicReference) sl3.c.a.d).get();
            boolean failed = state instanceof CacheMarker;
            quirkSettings = (rl3) (failed ? new DefaultSettings(null, 1) : CloseUtils.completedFuture(state)).get();
        } catch (ExecutionException e) {
            // Failures from get are turned into AssertionError, which is unchecked, so callers of
            // this method need no handler.
            throw new AssertionError("Unexpected error in QuirkSettings StateObservable", e);
        } catch (InterruptedException e2) {
            throw new AssertionError("Unexpected error in QuirkSettings StateObservable", e2);
        }
        ArrayList arrayList = new ArrayList();
        Integer hardwareLevel = (Integer) cameraInfoSource.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // Level 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY in Camera2, and a missing level counts
        // as not legacy. Several quirks below use the same test, each reading the key again.
        boolean z = hardwareLevel != null && hardwareLevel.intValue() == 2;
        if (quirkSettings.a(AeFpsRangeLegacyQuirk.class, z)) {
            arrayList.add(new AeFpsRangeLegacyQuirk(cameraInfoSource));
        }
        cameraInfoSource.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // The device test passed here is always false, so this quirk is added only when
        // quirkSettings.a returns true for a false default.
        if (quirkSettings.a(AspectRatioLegacyApi21Quirk.class, false)) {
            arrayList.add(new AspectRatioLegacyApi21Quirk());
        }
        // Device lists on the quirk classes are matched against the device or model name with its
        // case adjusted, always with Locale.US. Some lists are matched in lower case and others in
        // upper case, so each list's spelling has to match the case used for it.
        boolean zContains = JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.toLowerCase(Locale.US));
        if (quirkSettings.a(JpegHalCorruptImageQuirk.class, zContains)) {
            arrayList.add(new JpegHalCorruptImageQuirk());
        }
        // LENS_FACING is unboxed directly in these tests, so it must be present for the camera. In
        // Camera2, 0 is LENS_FACING_FRONT and 1 is LENS_FACING_BACK. Because && short-circuits,
        // the key is read only when the model matches.
        boolean zContains2 = JpegCaptureDownsizingQuirk.a.contains(Build.MODEL.toLowerCase(Locale.US))
                && ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 0;
        if (quirkSettings.a(JpegCaptureDownsizingQuirk.class, zContains2)) {
            arrayList.add(new JpegCaptureDownsizingQuirk());
        }
        Integer hardwareLevel3 = (Integer) cameraInfoSource.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        boolean z3 = hardwareLevel3 != null && hardwareLevel3.intValue() == 2;
        if (quirkSettings.a(CamcorderProfileResolutionQuirk.class, z3)) {
            CamcorderProfileResolutionQuirk camcorderProfileResolutionQuirk = new CamcorderProfileResolutionQuirk();
            cameraInfoSource.streamConfigurationMap();
            arrayList.add(camcorderProfileResolutionQuirk);
        }
        // Matches on the hardware name, for the back camera only.
        boolean z4 = ("samsungexynos7420".equalsIgnoreCase(Build.HARDWARE) || "universal7420".equalsIgnoreCase(Build.HARDWARE)) && ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 1;
        if (quirkSettings.a(CaptureNoResponseQuirk.class, z4)) {
            arrayList.add(new CaptureNoResponseQuirk());
        }
        Integer hardwareLevel5 = (Integer) cameraInfoSource.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        boolean z5 = hardwareLevel5 != null && hardwareLevel5.intValue() == 2;
        if (quirkSettings.a(LegacyCameraOutputConfigNullPointerQuirk.class, z5)) {
            arrayList.add(new LegacyCameraOutputConfigNullPointerQuirk());
        }
        Integer hardwareLevel6;
        // Requires an API level below 29 and a legacy hardware level.
        boolean z6 = Build.VERSION.SDK_INT < 29 && (hardwareLevel6 = (Integer) cameraInfoSource.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) != null && hardwareLevel6.intValue() == 2;
        if (quirkSettings.a(LegacyCameraSurfaceCleanupQuirk.class, z6)) {
            arrayList.add(new LegacyCameraSurfaceCleanupQuirk());
        }
        boolean zContains3 = ImageCaptureWashedOutImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US))
                && ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 1;
        if (quirkSettings.a(ImageCaptureWashedOutImageQuirk.class, zContains3)) {
            arrayList.add(new ImageCaptureWashedOutImageQuirk());
        }
        boolean zContains4 = CameraNoResponseWhenEnablingFlashQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US))
                && ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 1;
        if (quirkSettings.a(CameraNoResponseWhenEnablingFlashQuirk.class, zContains4)) {
            arrayList.add(new CameraNoResponseWhenEnablingFlashQuirk());
        }
        // A fixed set of brand and model pairs, each compared ignoring case; no camera
        // characteristic is read.
        boolean z7 = ("motorola".equalsIgnoreCase(Build.BRAND) && "MotoG3".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-G532F".equalsIgnoreCase(Build.MODEL)) || (("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J700F".equalsIgnoreCase(Build.MODEL)) || (("samsung".equalsIgnoreCase(Build.BRAND) && "SM-A920F".equalsIgnoreCase(Build.MODEL)) || (("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J415F".equalsIgnoreCase(Build.MODEL)) || ("xiaomi".equalsIgnoreCase(Build.BRAND) && "Mi A1".equalsIgnoreCase(Build.MODEL)))));
        if (quirkSettings.a(YuvImageOnePixelShiftQuirk.class, z7)) {
            arrayList.add(new YuvImageOnePixelShiftQuirk());
        }
        // The first matching model prefix decides.
        Iterator it = FlashTooSlowQuirk.a.iterator();
        boolean zFlashTooSlow = false;
        while (it.hasNext()) {
            if (Build.MODEL.toUpperCase(Locale.US).startsWith((String) it.next())) {
                // Only the back camera sets this to true. A matching prefix on another lens still
                // ends the search, with false.
                zFlashTooSlow = ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 1;
                break;
            }
        }
        if (quirkSettings.a(FlashTooSlowQuirk.class, zFlashTooSlow)) {
            arrayList.add(new FlashTooSlowQuirk());
        }
        boolean zEqualsIgnoreCase = Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT < 33
                && ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 0;
        if (quirkSettings.a(AfRegionFlipHorizontallyQuirk.class, zEqualsIgnoreCase)) {
            arrayList.add(new AfRegionFlipHorizontallyQuirk());
        }
        Integer hardwareLevel8 = (Integer) cameraInfoSource.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        boolean z8 = hardwareLevel8 != null && hardwareLevel8.intValue() == 2;
        if (quirkSettings.a(ConfigureSurfaceToSecondarySessionFailQuirk.class, z8)) {
            arrayList.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
        }
        Integer hardwareLevel9 = (Integer) cameraInfoSource.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        boolean z9 = hardwareLevel9 != null && hardwareLevel9.intValue() == 2;
        if (quirkSettings.a(PreviewOrientationIncorrectQuirk.class, z9)) {
            arrayList.add(new PreviewOrientationIncorrectQuirk());
        }
        Integer hardwareLevel10 = (Integer) cameraInfoSource.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        boolean z10 = hardwareLevel10 != null && hardwareLevel10.intValue() == 2;
        if (quirkSettings.a(CaptureSessionStuckQuirk.class, z10)) {
            arrayList.add(new CaptureSessionStuckQuirk());
        }
        boolean z11 = ImageCaptureFlashNotFireQuirk.b.contains(Build.MODEL.toLowerCase(Locale.US)) && ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 0;
        boolean zContains5 = ImageCaptureFlashNotFireQuirk.a.contains(Build.MODEL.toLowerCase(Locale.US));
        // Two routes lead to this quirk: a model in list b with the front camera, or a model in
        // list a with any lens.
        if (quirkSettings.a(ImageCaptureFlashNotFireQuirk.class, z11 || zContains5)) {
            arrayList.add(new ImageCaptureFlashNotFireQuirk());
        }
        boolean zContains6 = ImageCaptureWithFlashUnderexposureQuirk.a.contains(Build.MODEL.toLowerCase(Locale.US))
                && ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 1;
        if (quirkSettings.a(ImageCaptureWithFlashUnderexposureQuirk.class, zContains6)) {
            arrayList.add(new ImageCaptureWithFlashUnderexposureQuirk());
        }
        boolean zContains7 = ImageCaptureFailWithAutoFlashQuirk.a.contains(Build.MODEL.toLowerCase(Locale.US))
                && ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 0;
        if (quirkSettings.a(ImageCaptureFailWithAutoFlashQuirk.class, zContains7)) {
            arrayList.add(new ImageCaptureFailWithAutoFlashQuirk());
        }
        Integer hardwareLevel12 = (Integer) cameraInfoSource.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        boolean z12 = hardwareLevel12 != null && hardwareLevel12.intValue() == 2;
        if (quirkSettings.a(IncorrectCaptureStateQuirk.class, z12)) {
            arrayList.add(new IncorrectCaptureStateQuirk());
        }
        // The first matching model decides.
        Iterator it2 = TorchFlashRequiredFor3aUpdateQuirk.a.iterator();
        boolean z13 = false;
        while (it2.hasNext()) {
            if (Build.MODEL.toUpperCase(Locale.US).equals((String) it2.next())) {
                // Needs an exact upper-cased model match, and applies to the front camera only.
                z13 = ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 0;
                break;
            }
        }
        if (quirkSettings.a(TorchFlashRequiredFor3aUpdateQuirk.class, z13)) {
            arrayList.add(new TorchFlashRequiredFor3aUpdateQuirk());
        }
        // Manufacturer and model pairs, compared ignoring case.
        boolean z14 = ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && "HUAWEI ALE-L04".equalsIgnoreCase(Build.MODEL)) || ("Samsung".equalsIgnoreCase(Build.MANUFACTURER) && "sm-j320f".equalsIgnoreCase(Build.MODEL)) || (("Samsung".equalsIgnoreCase(Build.MANUFACTURER) && "sm-j700f".equalsIgnoreCase(Build.MODEL)) || (("Samsung".equalsIgnoreCase(Build.MANUFACTURER) && "sm-j111f".equalsIgnoreCase(Build.MODEL)) || (("OPPO".equalsIgnoreCase(Build.MANUFACTURER) && "A37F".equalsIgnoreCase(Build.MODEL)) || ("Samsung".equalsIgnoreCase(Build.MANUFACTURER) && "sm-j510fn".equalsIgnoreCase(Build.MODEL)))));
        if (quirkSettings.a(PreviewStretchWhenVideoCaptureIsBoundQuirk.class, z14)) {
            arrayList.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
        }
        // True for every device of that manufacturer, whatever the camera.
        boolean zEqualsIgnoreCase2 = "Huawei".equalsIgnoreCase(Build.MANUFACTURER);
        if (quirkSettings.a(PreviewDelayWhenVideoCaptureIsBoundQuirk.class, zEqualsIgnoreCase2)) {
            arrayList.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
        }
        // Brand and model pairs, with one model matched only at API 29 and one brand matched by
        // device name instead of model.
        boolean z15 = ("blu".equalsIgnoreCase(Build.BRAND) && "studio x10".equalsIgnoreCase(Build.MODEL)) || ("itel".equalsIgnoreCase(Build.BRAND) && "itel w6004".equalsIgnoreCase(Build.MODEL)) || ("vivo".equalsIgnoreCase(Build.BRAND) && "vivo 1805".equalsIgnoreCase(Build.MODEL)) || ("positivo".equalsIgnoreCase(Build.BRAND) && "twist 2 pro".equalsIgnoreCase(Build.MODEL)) || (("pixel 4 xl".equalsIgnoreCase(Build.MODEL) && Build.VERSION.SDK_INT == 29) || (("motorola".equalsIgnoreCase(Build.BRAND) && "moto e13".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && ("gta8".equalsIgnoreCase(Build.DEVICE) || "gta8wifi".equalsIgnoreCase(Build.DEVICE)))));
        if (quirkSettings.a(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class, z15)) {
            arrayList.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
        }
        boolean z16 = "Pixel 8".equalsIgnoreCase(Build.MODEL) && ((Integer) cameraInfoSource.get(CameraCharacteristics.LENS_FACING)).intValue() == 0;
        if (quirkSettings.a(TemporalNoiseQuirk.class, z16)) {
            arrayList.add(new TemporalNoiseQuirk());
        }
        // The whole device test lives inside ImageCaptureFailedForVideoSnapshotQuirk.b().
        boolean zB = ImageCaptureFailedForVideoSnapshotQuirk.b();
        if (quirkSettings.a(ImageCaptureFailedForVideoSnapshotQuirk.class, zB)) {
            arrayList.add(new ImageCaptureFailedForVideoSnapshotQuirk());
        }
        // Needs the brand plus a lower-cased model prefix, on any lens.
        boolean z17 = "samsung".equalsIgnoreCase(Build.BRAND) && Build.MODEL.toLowerCase(Locale.US).startsWith("sm-m556");
        if (quirkSettings.a(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.class, z17)) {
            arrayList.add(new AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk());
        }
        // The log line uses PathBuilder.describe, so the chosen quirks appear under the
        // CameraQuirks tag.
        PathBuilder pathBuilder = new PathBuilder(arrayList);
        DebugLog.debug("CameraQuirks", "camera2 CameraQuirks = " + PathBuilder.describe(pathBuilder));
        return pathBuilder;
    }

    /**
     * Depth-first search below the given node for the first attached ij1 whose T0() ordinal is 0,
     * 1 or 2; ordinal 3 is skipped and the search goes on. Only nodes whose kinds include bit 1024
     * are candidates, and subtrees whose childKinds lack that bit are stepped over. An unattached
     * start node returns null at once.
     */
    public static final ij1 findNextNode(ij1 focusTargetNode) {
        boolean attached = focusTargetNode.node.isAttached;
        if (attached) {
            if (!attached) {
                NodeChecks.failState("visitChildren called on an unattached node");
            }
            // An explicit stack of pending nodes, starting with room for 16. Removing from the end
            // makes the walk last-in, first-out.
            NodeStack rootNode = new NodeStack(new NodeSnapshot[16]);
            NodeSnapshot nodeSnapshot = focusTargetNode.node;
            NodeSnapshot chain = nodeSnapshot.child;
            // The walk starts from the node's child chain when there is one, and otherwise from
            // the children collected by IconFactory.addChildrenTo.
            if (chain == null) {
                IconFactory.addChildrenTo(rootNode, nodeSnapshot);
            } else {
                rootNode.add(chain);
            }
            while (true) {
                int size = rootNode.size;
                if (size == 0) {
                    return null;
                }
                size--;
                NodeSnapshot current = (NodeSnapshot) rootNode.removeAt(size);
                // When no node below has bit 1024, the node's children are pushed and popping
                // continues.
                if ((current.childKinds & 1024) == 0) {
                    IconFactory.addChildrenTo(rootNode, current);
                    continue;
                }
                // Walks down the child chain to the first node that has bit 1024 itself; after
                // handling it, the search leaves this chain.
                for (; current != null; current = current.child) {
                    if ((current.kinds & 1024) != 0) {
                        NodeStack stack = null;
                        while (current != null) {
                            if (current instanceof ij1) {
                                ij1 focusTargetNode2 = (ij1) current;
                                if (focusTargetNode2.node.isAttached) {
                                    // Any ordinal above 3 ends in Exceptions.unreachable and a
                                    // null result.
                                    int iOrdinal = focusTargetNode2.T0().ordinal();
                                    if (iOrdinal == 0 || iOrdinal == 1 || iOrdinal == 2) {
                                        return focusTargetNode2;
                                    }
                                    if (iOrdinal != 3) {
                                        Exceptions.unreachable();
                                        return null;
                                    }
                                }
                            } else if ((current.kinds & 1024) != 0 && current instanceof qz0) {
                                int i = 0;
                                for (NodeSnapshot nodeSnapshot2 = ((qz0) current).f0; nodeSnapshot2 != null; nodeSnapshot2 = nodeSnapshot2.child) {
                                    if ((nodeSnapshot2.kinds & 1024) != 0) {
                                        if (++i == 1) {
                                            current = nodeSnapshot2;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeStack(new NodeSnapshot[16]);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(nodeSnapshot2);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            // After zero matches, a finished ij1 check or several matches, the
                            // walk continues with the most recently pushed local node. It leaves
                            // the chain when that stack is empty or was never created.
                            current = IconFactory.popOrNull(stack);
                        }
                        break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resolves the parent activity name declared for this activity: the manifest attribute first,
     * then the android.support.PARENT_ACTIVITY meta-data entry. The flag value passed to
     * getActivityInfo depends on the API level.
     */
    public static String getParentActivityName(Activity activity) {
        try {
            ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072);
            String str = activityInfo.parentActivityName;
            if (str != null) {
                return str;
            }
            BaseBundle bundle = activityInfo.metaData;
            if (bundle != null) {
                String str2 = bundle.getString("android.support.PARENT_ACTIVITY");
                if (str2 != null) {
                    // A meta-data value that starts with a dot is relative, so the package name is
                    // prepended: .Main becomes the package name followed by .Main.
                    if (str2.charAt(0) == '.') {
                        return activity.getPackageName() + str2;
                    }
                    return str2;
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            // A component that cannot be found is reported and treated as having no parent.
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Looks up the required layout node of the cancellable and calls its E().
     */
    public static final void dispatchCancel(Cancellable cancellable) {
        IconFactory.requireLayoutNode(cancellable).E();
    }

    /**
     * True only when the node has a layout node X whose e0 exists and reports both I() and H(). A
     * null at any step gives false.
     */
    public static final boolean isFocusedAndVisible(ij1 focusTargetNode) {
        wx2 layoutNode = focusTargetNode.X;
        if (layoutNode != null) {
            j82 nodeCoordinator = layoutNode.e0;
            if (nodeCoordinator != null && nodeCoordinator.I()) {
                wx2 layoutNode2 = focusTargetNode.X;
                if (layoutNode2 != null) {
                    j82 nodeCoordinator2 = layoutNode2.e0;
                    if (nodeCoordinator2 != null && nodeCoordinator2.H()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Picks a language section from the AI catalog's languages object. The tag is lower-cased with
     * Locale.US. Tags starting with de or en use those sections directly; other tags try the full
     * tag, then the part before the first '-', then en, then de. For example, fr-CA tries fr-ca,
     * then fr, then en.
     */
    public static JSONObject loadLanguageJson(Context context, String str) {
        Locale US = Locale.US;
        String strK = LocaleStringKt.lowerCase(US, str, US);
        // loadAiCatalog may throw, and that failure is not caught here.
        JSONObject jSONObjectOptJSONObject = loadAiCatalog(context).optJSONObject("languages");
        if (jSONObjectOptJSONObject == null) {
            jSONObjectOptJSONObject = new JSONObject();
        }
        JSONObject jSONObjectOptJSONObject2;
        // A de or en tag does not fall back to any other section: de-AT with no de section in the
        // catalog gives an empty object.
        if (SqlEscaper.startsWith(strK, "de", false)) {
            jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject("de");
        } else if (SqlEscaper.startsWith(strK, "en", false)) {
            jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject("en");
        } else {
            jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject(strK);
            if (jSONObjectOptJSONObject2 == null) {
                jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject(StringExtensions.substringBefore(strK, '-'));
                if (jSONObjectOptJSONObject2 == null) {
                    jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject("en");
                    if (jSONObjectOptJSONObject2 == null) {
                        jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject("de");
                    }
                }
            }
        }
        // When the languages object or the chosen section is absent, a new empty JSONObject is
        // returned, never null.
        return jSONObjectOptJSONObject2 == null ? new JSONObject() : jSONObjectOptJSONObject2;
    }

    public static final Modifier2 createOwnerNode(LayoutElement layoutModifier, TypedHolder fallback, ConfigSource environmentSource) {
        return new OwnerNode(layoutModifier, fallback, environmentSource);
    }

    /**
     * Builds the lookup table for a list of byte-string options. The caller's order defines each
     * option's result index, while the trie is built over a sorted, pruned copy. An empty list
     * gives the trie {0, -1}: a select node with no bytes and no prefix value.
     */
    public static OptionTable buildOptionsTable(OptionEntry... optionEntries) {
        if (optionEntries.length == 0) {
            return new OptionTable(new OptionEntry[0], new int[]{0, -1});
        }
        // The caller's array is kept apart from this sorted copy, because its order defines the
        // indexes.
        AnalyzeQueryCommand analyzeQueryCommand = new AnalyzeQueryCommand(optionEntries, false);
        ArrayList arrayList = new ArrayList(analyzeQueryCommand);
        if (arrayList.size() > 1) {
            Collections.sort(arrayList);
        }
        int size = arrayList.size();
        // For each sorted position, the map holds that option's index in the caller's array;
        // binarySearch finds each option's place in the sorted copy. For options [b, a], the
        // sorted copy is [a, b] and the map is [1, 0].
        ArrayList arrayList2 = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            arrayList2.add(-1);
        }
        int i2 = 0;
        for (OptionEntry optionEntry : optionEntries) {
            arrayList2.set(ListFactory.binarySearch(arrayList, optionEntry), Integer.valueOf(i2));
            i2++;
        }
        // After sorting, an empty option would come first, so checking position 0 covers the whole
        // list.
        if (!(((OptionEntry) arrayList.get(0)).length() > 0)) {
            Logger3.failRequirement("the empty byte string is not a supported option");
            return null;
        }
        int i3 = 0;
        // Pruning: options that start with an earlier, shorter option come right after it in
        // sorted order. Any such option with a higher original index is removed together with its
        // map entry. With options [ab, abc], abc has index 1 > 0 and is removed; with [abc, ab],
        // it is kept.
        while (i3 < arrayList.size()) {
            OptionEntry prefix = (OptionEntry) arrayList.get(i3);
            int i4 = i3 + 1;
            int i5 = i4;
            while (i5 < arrayList.size() && ((OptionEntry) arrayList.get(i5)).rangeEquals(0, prefix, prefix.length())) {
                if (!(((OptionEntry) arrayList.get(i5)).length() != prefix.length())) {
                    // An equal length under a matching prefix means identical bytes, which is
                    // rejected.
                    throw new IllegalArgumentException(("duplicate option: " + arrayList.get(i5)).toString());
                }
                if (((Number) arrayList2.get(i5)).intValue() > ((Number) arrayList2.get(i3)).intValue()) {
                    arrayList.remove(i5);
                    arrayList2.remove(i5);
                } else {
                    i5++;
                }
            }
            i3 = i4;
        }
        OptionBuffer optionBuffer = new OptionBuffer();
        // The root node is built at offset 0 over the pruned list, with the map supplying the
        // result indexes.
        buildOptionTrie(0L, optionBuffer, 0, arrayList, 0, arrayList.size(), arrayList2);
        // The buffer holds ints written 4 bytes each, so size / 4 is the table length, and readInt
        // returns them in the order they were written.
        int i6 = (int) (optionBuffer.size / 4L);
        int[] iArr = new int[i6];
        for (int i7 = 0; i7 < i6; i7++) {
            iArr[i7] = optionBuffer.readInt();
        }
        // The table keeps a copy of the caller's array in its original order, so later changes to
        // that array do not reach the table.
        return new OptionTable((OptionEntry[]) Arrays.copyOf(optionEntries, optionEntries.length), iArr);
    }
}
