/*
 * Returns one of two values depending on kind: kind 0 sets up a session through SessionBuilder,
 * creates a working directory under the app's files directory and returns a new ExportWriter. Any
 * other kind returns the process-wide LlamaSettings, building it on first use by pull-parsing the
 * bundled llama_engine_config.xml asset. Each recognised element overrides one default, and a
 * value that cannot be read leaves the default in place. After parsing, the values are raised to
 * lower bounds or held within ranges, then the settings object is created and stored in
 * LlamaSettings.instance. Checked exceptions from asset I/O or parsing leave invoke unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.File;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Implements Supplier so callers get either value through invoke. The kind given at construction
 * fixes which branch invoke takes for the life of the object.
 */
public final class LlamaConfigLoader implements Supplier {
    /**
     * Selects the branch in invoke: 0 runs the export setup, and any other value, negative ones
     * included, returns the settings.
     */
    public final int kind;
    /**
     * Supplies the Context used for the application context, the files directory and the asset
     * manager.
     */
    public final LocalLlmManager manager;

    public LlamaConfigLoader(LocalLlmManager localLlmManager, int kind) {
        this.kind = kind;
        this.manager = localLlmManager;
    }

    /**
     * Every call with kind 0 repeats the setup and returns a fresh ExportWriter. Other kinds
     * return the cached settings once one load has succeeded.
     */
    @Override // unnamed.Supplier
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    // The writer is created first but is returned only if the SessionBuilder calls
                    // and the directory step after it do not throw.
                    ExportWriter exportWriter = new ExportWriter(21);
                    Context applicationContext = this.manager.context.getApplicationContext();
                    SessionBuilder sessionBuilder = new SessionBuilder(applicationContext);
                    // prepare is called before complete on the same builder, and the builder is
                    // given the application context rather than the manager's own context.
                    sessionBuilder.prepare();
                    sessionBuilder.complete();
                    // The boolean from mkdirs is not read, so an existing directory and a
                    // directory that could not be created both lead to the same return.
                    new File(applicationContext.getFilesDir(), "tmp_llama_enc").mkdirs();
                    return exportWriter;
                default:
                    LlamaSettingsCompanion companion = LlamaSettings.Companion;
                    Context context = this.manager.context;
                    companion.getClass();
                    // Read straight from the static field. A non-null value skips parsing
                    // entirely, so later calls do not reopen the asset while the field stays set.
                    LlamaSettings llamaSettings = LlamaSettings.instance;
                    // Settings are read once from the bundled asset and cached.
                    if (llamaSettings == null) {
                        XmlPullParser newPullParser = Xml.newPullParser();
                        QuantType defaultCacheTypeV = QuantType.F16;
                        QuantType defaultCacheTypeK = QuantType.Q4_0;
                        // open throws an IOException when the asset is missing. It is not caught
                        // in this branch but rethrown by the outer catch, so nothing is cached in
                        // that case.
                        InputStream stream = context.getAssets().open("llama_engine_config.xml");
                        // These defaults apply when an element is absent or unreadable. Each is
                        // overwritten only by its own element, and a later duplicate element
                        // replaces the value from an earlier one.
                        int maxCompletionTokens = 1200;
                        int contextSize = 8192;
                        int promptCharLimit = 12000;
                        QuantType cacheTypeK = defaultCacheTypeK;
                        QuantType cacheTypeV = defaultCacheTypeV;
                        int repeatLastN = 256;
                        float repeatPenalty = 1.18f;
                        boolean flashAttention = false;
                        float topP = 0.85f;
                        boolean offloadKqv = false;
                        try {
                            // The encoding name comes from CharsetDefaults.DEFAULT and is passed
                            // explicitly rather than detected from the document.
                            newPullParser.setInput(stream, CharsetDefaults.DEFAULT.name());
                            // Event type 1 is XmlPullParser.END_DOCUMENT, so the loop visits every
                            // event until the end of the asset.
                            while (newPullParser.getEventType() != 1) {
                                // Event type 2 is START_TAG. Only element starts are inspected and
                                // nesting is ignored, so a matching name anywhere in the tree is
                                // read.
                                if (newPullParser.getEventType() == 2) {
                                    String name = newPullParser.getName();
                                    if (name != null) {
                                        // The hashCode of the name picks a candidate case, and
                                        // each case's equals check rejects other names that share
                                        // the hash. Unknown element names match no case and are
                                        // passed over.
                                        switch (name.hashCode()) {
                                            case -2119426872:
                                                if (!name.equals("transcriptChunkTarget")) {
                                                    break;
                                                } else {
                                                    // nextText reads the element's text and leaves the
                                                    // parser on its end tag. The next() at the bottom of
                                                    // the loop then steps past that end tag.
                                                    String chunkTargetText = newPullParser.nextText();
                                                    chunkTargetText.getClass();
                                                    SqlEscaper.parseIntOrNull(StringUtils.trim(chunkTargetText).toString());
                                                    break;
                                                }
                                            case -1558212995:
                                                if (!name.equals("finalTranscriptTarget")) {
                                                    break;
                                                } else {
                                                    String finalTargetText = newPullParser.nextText();
                                                    finalTargetText.getClass();
                                                    SqlEscaper.parseIntOrNull(StringUtils.trim(finalTargetText).toString());
                                                    break;
                                                }
                                            case -1387427057:
                                                if (!name.equals("preferredContextSize")) {
                                                    break;
                                                } else {
                                                    String contextSizeText = newPullParser.nextText();
                                                    contextSizeText.getClass();
                                                    // The text is trimmed before parsing, so surrounding
                                                    // whitespace is accepted. For example, " 4096 " sets
                                                    // contextSize to 4096, while "large" yields null and
                                                    // keeps 8192.
                                                    Integer parsedContextSize = SqlEscaper.parseIntOrNull(StringUtils.trim(contextSizeText).toString());
                                                    if (parsedContextSize == null) {
                                                        break;
                                                    } else {
                                                        contextSize = parsedContextSize.intValue();
                                                        break;
                                                    }
                                                }
                                            case -1031155463:
                                                if (!name.equals("maxReduceDepth")) {
                                                    break;
                                                } else {
                                                    String reduceDepthText = newPullParser.nextText();
                                                    reduceDepthText.getClass();
                                                    SqlEscaper.parseIntOrNull(StringUtils.trim(reduceDepthText).toString());
                                                    break;
                                                }
                                            case -830734352:
                                                if (!name.equals("transcriptChunkOverlap")) {
                                                    break;
                                                } else {
                                                    String chunkOverlapText = newPullParser.nextText();
                                                    chunkOverlapText.getClass();
                                                    SqlEscaper.parseIntOrNull(StringUtils.trim(chunkOverlapText).toString());
                                                    break;
                                                }
                                            case -404406750:
                                                if (!name.equals("mapMaxTokens")) {
                                                    break;
                                                } else {
                                                    String mapMaxTokensText = newPullParser.nextText();
                                                    mapMaxTokensText.getClass();
                                                    SqlEscaper.parseIntOrNull(StringUtils.trim(mapMaxTokensText).toString());
                                                    break;
                                                }
                                            case 3565979:
                                                if (!name.equals("topP")) {
                                                    break;
                                                } else {
                                                    String topPText = newPullParser.nextText();
                                                    topPText.getClass();
                                                    String topPValue = StringUtils.trim(topPText).toString();
                                                    topPValue.getClass();
                                                    Float parsedTopP = null;
                                                    try {
                                                        // The literal check screens the text first, and the
                                                        // catch covers anything it lets through that
                                                        // parseFloat still rejects. In either case
                                                        // parsedTopP stays null and topP keeps 0.85.
                                                        if (StringNumericKt.isFloatLiteral(topPValue)) {
                                                            parsedTopP = Float.parseFloat(topPValue);
                                                        }
                                                    } catch (NumberFormatException e) {
                                                        // not a valid float; the default stays
                                                    }
                                                    if (parsedTopP == null) {
                                                        break;
                                                    } else {
                                                        // The value is stored exactly as read here, even if
                                                        // out of range; the range is applied only after the
                                                        // whole document has been parsed.
                                                        topP = parsedTopP.floatValue();
                                                        break;
                                                    }
                                                }
                                            case 19077615:
                                                if (!name.equals("cacheTypeK")) {
                                                    break;
                                                } else {
                                                    LlamaSettingsCompanion cacheKCompanion = LlamaSettings.Companion;
                                                    String cacheTypeKText = newPullParser.nextText();
                                                    cacheKCompanion.getClass();
                                                    // The raw text goes to QuantTypeParser without the
                                                    // trimming the numeric elements get.
                                                    cacheTypeK = QuantTypeParser.parse(cacheTypeKText);
                                                    // When the parsed type maps to the first case of the
                                                    // switch table, the default Q4_0 is restored. Any
                                                    // other type is parsed again from the same text and
                                                    // kept.
                                                    switch (QuantTypeMappings.$SwitchMap$unnamed$QuantType[cacheTypeK.ordinal()]) {
                                                        case 1:
                                                            cacheTypeK = defaultCacheTypeK;
                                                            break;
                                                        default:
                                                            cacheTypeK = QuantTypeParser.parse(cacheTypeKText);
                                                            break;
                                                    }
                                                    break;
                                                }
                                            case 19077626:
                                                if (!name.equals("cacheTypeV")) {
                                                    break;
                                                } else {
                                                    LlamaSettingsCompanion cacheVCompanion = LlamaSettings.Companion;
                                                    String cacheTypeVText = newPullParser.nextText();
                                                    cacheVCompanion.getClass();
                                                    // Handled the same way as cacheTypeK, except that
                                                    // the first-case fallback is F16.
                                                    cacheTypeV = QuantTypeParser.parse(cacheTypeVText);
                                                    switch (QuantTypeMappings.$SwitchMap$unnamed$QuantType[cacheTypeV.ordinal()]) {
                                                        case 1:
                                                            cacheTypeV = defaultCacheTypeV;
                                                            break;
                                                        default:
                                                            cacheTypeV = QuantTypeParser.parse(cacheTypeVText);
                                                            break;
                                                    }
                                                    break;
                                                }
                                            case 182468366:
                                                if (!name.equals("flashAttention")) {
                                                    break;
                                                } else {
                                                    String flashAttentionText = newPullParser.nextText();
                                                    flashAttentionText.getClass();
                                                    // Any trimmed text that textEquals does not match
                                                    // against "true", including an empty element, sets
                                                    // the flag to false. A later duplicate element can
                                                    // therefore turn an earlier true off.
                                                    flashAttention = SqlEscaper.textEquals(StringUtils.trim(flashAttentionText).toString(), "true");
                                                    break;
                                                }
                                            case 460872024:
                                                if (!name.equals("reduceMaxTokens")) {
                                                    break;
                                                } else {
                                                    String reduceMaxTokensText = newPullParser.nextText();
                                                    reduceMaxTokensText.getClass();
                                                    SqlEscaper.parseIntOrNull(StringUtils.trim(reduceMaxTokensText).toString());
                                                    break;
                                                }
                                            case 977183258:
                                                if (!name.equals("maxCompletionTokens")) {
                                                    break;
                                                } else {
                                                    String completionTokensText = newPullParser.nextText();
                                                    completionTokensText.getClass();
                                                    // Negative numbers parse and are kept here. For
                                                    // example, "-5" is stored and then raised to 16 by
                                                    // the bound check after the loop.
                                                    Integer parsedCompletionTokens = SqlEscaper.parseIntOrNull(StringUtils.trim(completionTokensText).toString());
                                                    if (parsedCompletionTokens == null) {
                                                        break;
                                                    } else {
                                                        maxCompletionTokens = parsedCompletionTokens.intValue();
                                                        break;
                                                    }
                                                }
                                            case 1056255598:
                                                if (!name.equals("repeatPenalty")) {
                                                    break;
                                                } else {
                                                    String repeatPenaltyText = newPullParser.nextText();
                                                    repeatPenaltyText.getClass();
                                                    String repeatPenaltyValue = StringUtils.trim(repeatPenaltyText).toString();
                                                    repeatPenaltyValue.getClass();
                                                    Float parsedRepeatPenalty = null;
                                                    try {
                                                        if (StringNumericKt.isFloatLiteral(repeatPenaltyValue)) {
                                                            // As with topP, a value that fails the literal check
                                                            // or parseFloat leaves repeatPenalty at 1.18.
                                                            parsedRepeatPenalty = Float.parseFloat(repeatPenaltyValue);
                                                        }
                                                    } catch (NumberFormatException e) {
                                                        // not a valid float; the default stays
                                                    }
                                                    if (parsedRepeatPenalty == null) {
                                                        break;
                                                    } else {
                                                        repeatPenalty = parsedRepeatPenalty.floatValue();
                                                        break;
                                                    }
                                                }
                                            case 1058243841:
                                                if (!name.equals("promptCharLimit")) {
                                                    break;
                                                } else {
                                                    String promptCharLimitText = newPullParser.nextText();
                                                    promptCharLimitText.getClass();
                                                    // A value of 0 is accepted here and later raised to
                                                    // 1.
                                                    Integer parsedPromptCharLimit = SqlEscaper.parseIntOrNull(StringUtils.trim(promptCharLimitText).toString());
                                                    if (parsedPromptCharLimit == null) {
                                                        break;
                                                    } else {
                                                        promptCharLimit = parsedPromptCharLimit.intValue();
                                                        break;
                                                    }
                                                }
                                            case 1579412381:
                                                if (!name.equals("repeatLastN")) {
                                                    break;
                                                } else {
                                                    String repeatLastNText = newPullParser.nextText();
                                                    repeatLastNText.getClass();
                                                    // For example, "-1" parses and is later raised to 0,
                                                    // while "abc" keeps the default 256.
                                                    Integer parsedRepeatLastN = SqlEscaper.parseIntOrNull(StringUtils.trim(repeatLastNText).toString());
                                                    if (parsedRepeatLastN == null) {
                                                        break;
                                                    } else {
                                                        repeatLastN = parsedRepeatLastN.intValue();
                                                        break;
                                                    }
                                                }
                                            case 1994692795:
                                                if (!name.equals("offloadKqv")) {
                                                    break;
                                                } else {
                                                    String offloadKqvText = newPullParser.nextText();
                                                    offloadKqvText.getClass();
                                                    // Same rule as flashAttention: only text matching
                                                    // "true" after trimming sets the flag.
                                                    offloadKqv = SqlEscaper.textEquals(StringUtils.trim(offloadKqvText).toString(), "true");
                                                    break;
                                                }
                                        }
                                    }
                                }
                                // Advances exactly one event per iteration; without it the loop
                                // would keep examining the same event.
                                newPullParser.next();
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseUtils.closeWithSuppressed(stream, th);
                            }
                        }
                        // On the normal path, the stream is closed with no pending throwable
                        // before the values are checked.
                        CloseUtils.closeWithSuppressed(stream, null);
                        // Lower bounds only, with no upper limit. For example, contextSize 256
                        // becomes 512, promptCharLimit 0 becomes 1 and maxCompletionTokens 8
                        // becomes 16, while larger values pass unchanged.
                        if (contextSize < 512) {
                            contextSize = 512;
                        }
                        if (promptCharLimit < 1) {
                            promptCharLimit = 1;
                        }
                        if (maxCompletionTokens < 16) {
                            maxCompletionTokens = 16;
                        }
                        // topP is passed through coerceIn with bounds 0.1 to 1.0, and
                        // repeatPenalty with bounds 1.0 to 2.0. For example, a topP of 1.5 becomes
                        // 1.0, and a repeatPenalty of 0.9 becomes 1.0.
                        float clampedTopP = ListFactory.coerceIn(topP, 0.1f, 1.0f);
                        float clampedRepeatPenalty = ListFactory.coerceIn(repeatPenalty, 1.0f, 2.0f);
                        if (repeatLastN < 0) {
                            repeatLastN = 0;
                        }
                        // The argument order must match the LlamaSettings constructor: sizes and
                        // limits first, then the sampling values, the two cache types and the two
                        // flags.
                        llamaSettings = new LlamaSettings(contextSize, promptCharLimit, maxCompletionTokens, clampedTopP, clampedRepeatPenalty, repeatLastN, cacheTypeK, cacheTypeV, flashAttention, offloadKqv);
                        // The instance is cached only after every value has been parsed and
                        // bounded. A failed load therefore leaves instance null, and the next call
                        // retries the asset.
                        LlamaSettings.instance = llamaSettings;
                    }
                    return llamaSettings;
            }
        } catch (Throwable th) {
            // Any throwable leaves invoke unwrapped, so callers see the original IOException or
            // XmlPullParserException even though invoke declares no checked exceptions.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never fails, so this line always throws. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }
}
