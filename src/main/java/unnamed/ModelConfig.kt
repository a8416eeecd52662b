/*
 * The context options LocalLlmManager asks the llama engine to try, under the names it uses:
 * allocate is the K cache type, replayMessages the V cache type, straightTruncation flash
 * attention and pairedTruncation KQV offload. Equal to any ContextOptions with the same values.
 */
package unnamed

class ModelConfig(
    allocate: QuantType,
    replayMessages: QuantType,
    straightTruncation: Boolean,
    pairedTruncation: Boolean
) : ContextOptions(allocate, replayMessages, straightTruncation, pairedTruncation) {
    val allocate: QuantType get() = cacheTypeK
    val replayMessages: QuantType get() = cacheTypeV
    val straightTruncation: Boolean get() = flashAttention
    val pairedTruncation: Boolean get() = offloadKqv
}
