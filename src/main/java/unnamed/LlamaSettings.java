/*
 * The llama engine's settings from the bundled llama_engine_config.xml (read once by
 * LlamaConfigLoader and kept in instance). The fields carry the names LocalLlmManager reads them
 * under; the constructor takes them in the order LlamaConfigLoader passes them.
 */
package unnamed;

public final class LlamaSettings {
    public static final LlamaSettingsCompanion Companion = new LlamaSettingsCompanion();
    public static volatile LlamaSettings instance;

    /** The preferred context size (LocalLlmManager hands it to the engine as the context size). */
    public final int threads;
    /** The prompt character limit. */
    public final int configData;
    /** The largest number of tokens a completion may ask for. */
    public final int modelData;
    public final float topP;
    /** The repeat penalty (the engine's fifth sampling argument). */
    public final float minP;
    /** The repeat window, handed to the engine as its top-k argument. */
    public final int topK;
    /** Default K cache type, V cache type, flash attention and KQV offload. */
    public final QuantType defaultAllocate;
    public final QuantType defaultReplayMessages;
    public final boolean defaultStraightTruncation;
    public final boolean defaultPairedTruncation;

    public LlamaSettings(int contextSize, int promptCharLimit, int maxTokens, float topP, float repeatPenalty, int repeatLastN, QuantType cacheTypeK, QuantType cacheTypeV, boolean flashAttention, boolean offloadKqv) {
        this.threads = contextSize;
        this.configData = promptCharLimit;
        this.modelData = maxTokens;
        this.topP = topP;
        this.minP = repeatPenalty;
        this.topK = repeatLastN;
        this.defaultAllocate = cacheTypeK;
        this.defaultReplayMessages = cacheTypeV;
        this.defaultStraightTruncation = flashAttention;
        this.defaultPairedTruncation = offloadKqv;
    }
}
