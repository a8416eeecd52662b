/*
 * Loads the app's model, prompt and cloud settings from the preference store opened as
 * "secure_settings" and exposes each one as observable state. The constructor does all the work in
 * a fixed order. It normalizes the KV cache types and writes them back if they changed, then picks
 * a default model from the device's total RAM. Next it renames model files left under older names
 * and reconciles the stored model id, revision and filename with the catalog. Last, it seeds one
 * state per setting. getApiKey and getTrimmedApiKey read the per-provider key, and moveModelFiles
 * performs the renames inside the models directory.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.OkHttpClient;

public final class LlmSettingsRepository {
    public static final LlmSettingsCompanion Companion = new LlmSettingsCompanion();
    public static final AiProvider DEFAULT_PROVIDER = AiProvider.IONOS;
    public final Context appContext;
    public final PreferenceStore prefs;
    public final LazyState chatModelFlow;
    public final FlowWrapper chatModel;
    public final LazyState embeddingModelFlow;
    public final FlowWrapper embeddingModel;
    /**
     * Holds the K cache type after normalizeCacheType, so it is always "f16", "q4_0" or "q8_0",
     * with "q4_0" as the fallback; cacheTypeV works the same way with "f16" as its fallback.
     */
    public final String cacheTypeK;
    public final String cacheTypeV;
    /**
     * Used whenever any stored model coordinate is missing or blank; it is chosen once from total
     * RAM in the constructor.
     */
    public final ModelSpec defaultModel;
    public final LazyState modelIdFlow;
    public final FlowWrapper modelId;
    public final LazyState modelRevisionFlow;
    public final FlowWrapper modelRevision;
    public final LazyState modelFilenameFlow;
    public final FlowWrapper modelFilename;
    public final LazyState promptProfileFlow;
    public final FlowWrapper promptProfile;
    public final LazyState customPromptPrefixFlow;
    public final FlowWrapper customPromptPrefix;
    public final FlowWrapper cacheTypeKState;
    public final FlowWrapper cacheTypeVState;
    public final FlowWrapper flashAttention;
    public final FlowWrapper offloadKqv;
    public final LazyState reportCpuLimitFlow;
    public final FlowWrapper reportCpuLimit;
    public final LazyState attachmentDetailLevelFlow;
    public final FlowWrapper attachmentDetailLevel;
    public final LazyState internetResearchFlow;
    public final FlowWrapper internetResearch;
    public final LazyState reasoningFlow;
    public final FlowWrapper reasoning;
    public final LazyState ionosCloudFlow;
    public final FlowWrapper ionosCloud;
    /**
     * Seeded with IONOS in the constructor; getTrimmedApiKey reads it to choose which stored key
     * to return.
     */
    public final LazyState cloudProviderFlow;
    /**
     * Computed once, from whether the key stored for the initial provider is blank.
     */
    public final LazyState hasApiKeyFlow;

    public LlmSettingsRepository(Context context) {
        // Keeps the application context rather than the caller's, so the repository does not hold
        // on to a shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        this.prefs = SecurePreferencesOpener.open(this.appContext, this.appContext, "secure_settings");
        // Normalizing first lets the comparison below catch stored values that were padded,
        // upper-case or unsupported. For example " Q8_0 " becomes "q8_0", and "q5_1" becomes the
        // fallback "q4_0".
        this.cacheTypeK = normalizeCacheType(this.prefs.getString("llama_cache_type_k", "q4_0"), "q4_0");
        this.cacheTypeV = normalizeCacheType(this.prefs.getString("llama_cache_type_v", "f16"), "f16");
        ModelSpec model = ModelCatalog.DEFAULT_MODEL;
        Object systemService = this.appContext.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        // Stays 0 when the activity service is unavailable or reports a negative total, so such a
        // device is compared against the large tier as if it had no RAM.
        long totalRamBytes = 0L;
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long totalMem = memoryInfo.totalMem;
            if (totalMem >= 0L) {
                totalRamBytes = totalMem;
            }
        }
        // Devices with enough RAM get the larger model as default.
        this.defaultModel = totalRamBytes >= ModelCatalog.LARGE_TIER.minRamBytes ? ModelCatalog.LARGE_MODEL : ModelCatalog.DEFAULT_MODEL;

        // Renames model files stored under their older file names.
        for (Map.Entry entry : (Set<Map.Entry>) ListFactory.mapOf(new ClientReport("gemma-4-E2B-it-q4_0.gguf", "gemma-4-E2B_q4_0-it.gguf"), new ClientReport("gemma-4-E4B-it-q4_0.gguf", "gemma-4-E4B_q4_0-it.gguf"), new ClientReport("gemma-4-12B-it-q4_0.gguf", "gemma-4-12b-it-qat-q4_0.gguf")).entrySet()) {
            // Each key is the older name and its value the current one; moveModelFiles skips a
            // pair when the old file is absent or the new one already exists, so repeating this on
            // every start changes nothing once it is done.
            moveModelFiles((String) entry.getKey(), (String) entry.getValue());
        }
        // Writes both normalized cache types back only when either differs from what is stored;
        // for example, a stored "Q4_0" is rewritten as "q4_0".
        if (!LinkIconCache.areEqual(this.cacheTypeK, this.prefs.getString("llama_cache_type_k", "q4_0")) || !LinkIconCache.areEqual(this.cacheTypeV, this.prefs.getString("llama_cache_type_v", "f16"))) {
            PreferenceEditor editor = (PreferenceEditor) this.prefs.edit();
            editor.putString("llama_cache_type_k", this.cacheTypeK);
            editor.putString("llama_cache_type_v", this.cacheTypeV);
            editor.apply();
        }
        String storedId = this.prefs.getString("model_id", null);
        String storedRevision = this.prefs.getString("model_revision", null);
        String storedFilename = this.prefs.getString("model_filename", null);
        // storedModel stays null when no id is stored; otherwise the catalog is searched by id
        // alone.
        ModelSpec storedModel = storedId != null ? ModelCatalog.find(storedId, null, null) : null;
        // A single missing or blank coordinate discards the whole stored choice and falls back to
        // the RAM-based default, even when the id by itself is known to the catalog.
        if (storedId == null || StringUtils.isBlank(storedId) || storedRevision == null || StringUtils.isBlank(storedRevision) || storedFilename == null || StringUtils.isBlank(storedFilename)) {
            storedModel = this.defaultModel;
        }
        ModelCoordinates defaults;
        // A catalog model takes precedence over the stored values: its id and filename are written
        // back, and the revision is always reset to "main".
        if (storedModel != null) {
            String id = storedModel.id;
            String filename = storedModel.filename;
            // The files on disk are moved to the catalog file name before model_filename is
            // overwritten, so the preference keeps naming the file that actually exists.
            if (storedFilename != null && !StringUtils.isBlank(storedFilename) && !storedFilename.equals(filename)) {
                moveModelFiles(storedFilename, filename);
            }
            PreferenceEditor editor = (PreferenceEditor) this.prefs.edit();
            editor.putString("model_id", id);
            editor.putString("model_revision", "main");
            editor.putString("model_filename", filename);
            editor.apply();
            defaults = new ModelCoordinates(id, "main", filename);
        } else {
            // Reached when no catalog model is available; the stored coordinates are then kept
            // unchanged, and requireNonNull throws if any of them is null.
            defaults = new ModelCoordinates(Objects.requireNonNull(storedId), Objects.requireNonNull(storedRevision), Objects.requireNonNull(storedFilename));
        }
        this.modelIdFlow = FlowFactory.of(defaults.id);
        this.modelId = new FlowWrapper(this.modelIdFlow);
        this.modelRevisionFlow = FlowFactory.of(defaults.revision);
        this.modelRevision = new FlowWrapper(this.modelRevisionFlow);
        this.modelFilenameFlow = FlowFactory.of(defaults.filename);
        this.modelFilename = new FlowWrapper(this.modelFilenameFlow);
        String storedProfile = this.prefs.getString("prompt_profile_id", "general");
        // A null from the store falls back to "general", the same default passed to getString.
        this.promptProfileFlow = FlowFactory.of(storedProfile == null ? "general" : storedProfile);
        this.promptProfile = new FlowWrapper(this.promptProfileFlow);
        String storedPrefix = this.prefs.getString("custom_prompt_prefix", "");
        this.customPromptPrefixFlow = FlowFactory.of(storedPrefix == null ? "" : storedPrefix);
        this.customPromptPrefix = new FlowWrapper(this.customPromptPrefixFlow);
        this.cacheTypeKState = new FlowWrapper(FlowFactory.of(this.cacheTypeK));
        this.cacheTypeVState = new FlowWrapper(FlowFactory.of(this.cacheTypeV));
        this.flashAttention = new FlowWrapper(FlowFactory.of(this.prefs.getBoolean("llama_flash_attention", false)));
        this.offloadKqv = new FlowWrapper(FlowFactory.of(this.prefs.getBoolean("llama_offload_kqv", false)));
        // The stored value is clamped to 0..3, so 7 becomes 3 and -2 becomes 0; the default is 3.
        this.reportCpuLimitFlow = FlowFactory.of(CollectionUtils.coerceIn(this.prefs.getInt("report_cpu_limit_level", 3), 0, 3));
        this.reportCpuLimit = new FlowWrapper(this.reportCpuLimitFlow);
        // Uses the same 0..3 clamp, with 1 as the default.
        this.attachmentDetailLevelFlow = FlowFactory.of(CollectionUtils.coerceIn(this.prefs.getInt("chat_attachment_detail_level", 1), 0, 3));
        this.attachmentDetailLevel = new FlowWrapper(this.attachmentDetailLevelFlow);
        this.internetResearchFlow = FlowFactory.of(this.prefs.getBoolean("internet_research_enabled", false));
        this.internetResearch = new FlowWrapper(this.internetResearchFlow);
        this.reasoningFlow = FlowFactory.of(this.prefs.getBoolean("ai_chat_reasoning_enabled", false));
        this.reasoning = new FlowWrapper(this.reasoningFlow);
        this.ionosCloudFlow = FlowFactory.of(this.prefs.getBoolean("ionos_cloud_enabled", false));
        this.ionosCloud = new FlowWrapper(this.ionosCloudFlow);
        ProviderCompanion companion = AiProvider.Companion;
        this.prefs.getString("cloud_provider", DEFAULT_PROVIDER.id);
        companion.getClass();
        // The stored provider is read, but IONOS is always selected.
        this.cloudProviderFlow = FlowFactory.of(AiProvider.IONOS);
        AiProvider value = (AiProvider) this.cloudProviderFlow.getValue();
        PreferenceStore prefs = this.prefs;
        value.getClass();
        if (value.ordinal() == 0) {
            prefs.getString("ionos_chat_model", "");
        } else {
            if (value.ordinal() != 1) {
                Exceptions.noWhenBranchMatched();
                throw null;
            }
            prefs.getString("mistral_chat_model", "");
        }
        new OkHttpClient();
        // The chat model state starts as an empty string; the embedding model state below does the
        // same.
        this.chatModelFlow = FlowFactory.of("");
        this.chatModel = new FlowWrapper(this.chatModelFlow);
        AiProvider value2 = (AiProvider) this.cloudProviderFlow.getValue();
        PreferenceStore prefs2 = this.prefs;
        value2.getClass();
        if (value2.ordinal() == 0) {
            prefs2.getString("ionos_embedding_model", "");
        } else {
            if (value2.ordinal() != 1) {
                Exceptions.noWhenBranchMatched();
                throw null;
            }
            prefs2.getString("mistral_embedding_model", "");
        }
        new OkHttpClient();
        this.embeddingModelFlow = FlowFactory.of("");
        this.embeddingModel = new FlowWrapper(this.embeddingModelFlow);
        this.hasApiKeyFlow = FlowFactory.of(!StringUtils.isBlank(getApiKey((AiProvider) this.cloudProviderFlow.getValue())));
    }

    /**
     * Trims and lowercases the value, then returns it only when it is exactly "f16", "q4_0" or
     * "q8_0"; null and every other value yield fallback.
     */
    public static String normalizeCacheType(String value, String fallback) {
        if (value != null) {
            String trimmed = StringUtils.trim(value).toString();
            value = trimmed != null ? trimmed.toLowerCase(Locale.ROOT) : null;
        }
        if (value != null) {
            // The switch dispatches on the string's hash code, and each case confirms the match
            // with equals, so a different string with the same hash still gets the fallback.
            switch (value.hashCode()) {
                case 99595:
                    return !value.equals("f16") ? fallback : "f16";
                case 3419348:
                    return !value.equals("q4_0") ? fallback : "q4_0";
                case 3423192:
                    return !value.equals("q8_0") ? fallback : "q8_0";
                case 110546823:
                    value.equals("tq3_0");
                    return fallback;
            }
        }
        return fallback;
    }

    /**
     * Ordinal 0 reads ionos_api_key and ordinal 1 reads mistral_api_key, each defaulting to empty.
     * A null from the store becomes "", so callers such as the blank check in the constructor
     * never receive null for these two providers.
     */
    public final String getApiKey(AiProvider provider) {
        String apiKey;
        PreferenceStore prefs = this.prefs;
        if (provider.ordinal() == 0) {
            apiKey = prefs.getString("ionos_api_key", "");
            if (apiKey == null) {
                return "";
            }
        } else {
            if (provider.ordinal() != 1) {
                Exceptions.noWhenBranchMatched();
                return null;
            }
            apiKey = prefs.getString("mistral_api_key", "");
            if (apiKey == null) {
                return "";
            }
        }
        return apiKey;
    }

    /**
     * Returns the current provider's key trimmed, or null when the trimmed key is blank, so
     * callers get either a usable key or null.
     */
    public final String getTrimmedApiKey() {
        AiProvider provider = (AiProvider) this.cloudProviderFlow.getValue();
        provider.getClass();
        String trimmed = StringUtils.trim(getApiKey(provider)).toString();
        if (StringUtils.isBlank(trimmed)) {
            return null;
        }
        return trimmed;
    }

    /**
     * Works in the "models" folder under the app's files directory and handles the name joined
     * with "" and with ".part". Each file is renamed only when the source is a regular file and
     * the target does not exist, so an existing target is never overwritten. The result of
     * renameTo is not checked, so a failed rename goes unnoticed.
     */
    public final void moveModelFiles(String oldName, String newName) {
        File file = new File(this.appContext.getFilesDir(), "models");
        for (Object obj : CollectionUtils.listOf(new String[]{"", ".part"})) {
            File source = new File(file, PathUtils.concat(oldName, (String) obj));
            File target = new File(file, PathUtils.concat(newName, (String) obj));
            if (source.isFile() && !target.exists()) {
                source.renameTo(target);
            }
        }
    }
}
