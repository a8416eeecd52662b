/*
 * Wraps a native llama engine for on-device text generation. It resolves model files under the
 * app's models directory, loads them with an ordered list of fallback cache configs, and runs
 * completions whose output is cleaned before it is returned. Readiness compares the loaded state
 * against the model name, context size and config derived from app settings, so buildConfig,
 * threadCount and isReady must stay consistent with what waitUntilReady loads. Shared state lives
 * in the state flow, loadedConfig, the loading flag and the measured throughput; generate reads
 * that throughput to size its timeout and updates it after each call.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import com.ixvenix.psyclock.phone.llama.LlamaEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

class LocalLlmManager(@JvmField val context: Context) {

    /**
     * Background loads run here; the SupervisorJob keeps one failed launch from cancelling later
     * ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val engine = LlamaEngine()
    val state = MutableStateFlow<LlamaState>(LlamaState.Idle)
    /**
     * Created at construction so every path from getModelFile has an existing parent directory.
     */
    private val modelsDir = File(context.filesDir, "models").apply { mkdirs() }
    /**
     * Loaded once on first use; getCurrentSettings always returns this same instance.
     */
    private val settings: LlamaSettings by lazy { LlamaConfigLoader(this, 1).invoke() as LlamaSettings }

    private val requestCount = AtomicLong(0L)

    /**
     * Holds the config that was requested, not the one the engine settled on, so isReady can
     * compare it directly with buildConfig.
     */
    @Volatile private var loadedConfig: ModelConfig? = null
    private val loadLock = Mutex()
    /**
     * True only while loadModelIfNeeded is inside the engine call; generate refuses to run while
     * it is set.
     */
    private val loading = AtomicBoolean(false)
    private val unloadLock = Mutex()
    /**
     * Last measured throughput, clipped to at most 40. It stays 0.0 until the first generate call,
     * and until then the timeout estimate assumes 2 tokens per second.
     */
    @Volatile private var tokensPerSecond: Double = 0.0

    // Chat-template control tokens that must not reach the user
    private val thinkTagRegex = Regex("(?i)</?\\s*(start_of_turn|end_of_turn|bos|eos)\\s*>|<\\|[a-z0-9_:-]+\\|>|\\[/?INST\\]")
    /**
     * Open/close pairs removed by stripThinkBlocks, tried in this order.
     */
    private val thinkTags = listOf(
        Pair("<|channel>thought", "<channel|>"),
        Pair("<think>", "</think>"),
        Pair("<|think>", "<|/think>"),
    )

    /**
     * Multiline mode matches a role label at the start of every line, case-insensitively.
     */
    private val rolePrefixRegex = Regex("(?im)^\\s*(assistant|model|system|user)\\s*:\\s*")

    /**
     * Loads the model file unless the same model is already loaded with the same
     * context size and config. Returns false if the model file does not exist.
     */
    fun loadModelIfNeeded(
        name: String,
        fileName: String,
        contextSize: Int,
        config: ModelConfig
    ): Boolean {
        val file = getModelFile(fileName)
        // A missing file also clears any earlier loaded state, so isReady reports false
        // afterwards.
        if (!file.exists()) {
            loadedConfig = null
            state.value = LlamaState.Idle
            return false
        }

        // Reloading is skipped only when the name, the context size and the requested config all
        // match.
        val loaded = state.value as? LlamaState.Loaded
        if (loaded != null &&
            loaded.name == name &&
            loaded.config.requestedThreads == contextSize &&
            loadedConfig == config
        ) {
            return true
        }

        // Set before the engine call so a concurrent generate fails at once instead of using a
        // half-loaded engine.
        loading.set(true)
        state.value = LlamaState.Loading(context.getString(R.string.llama_loading_model))
        try {
            // The engine is given the fallback configs and returns the config it actually used,
            // which goes into the Loaded state.
            val modelConfig = engine.loadModel(
                context,
                file,
                getCurrentSettings().threads,
                contextSize,
                buildFallbackConfigs(config)
            )
            loadedConfig = config
            state.value = LlamaState.Loaded(name, modelConfig)
            return true
        } catch (t: Throwable) {
            // On failure the requested config is forgotten, the state returns to Idle and the error
            // propagates to the caller.
            loadedConfig = null
            state.value = LlamaState.Idle
            throw t
        } finally {
            loading.set(false)
        }
    }

    /**
     * Starts loading the selected model in the background and polls until it is
     * ready or the timeout has passed.
     */
    suspend fun waitUntilReady(timeoutMs: Long, pollMs: Long): Boolean {
        if (isReady()) return true
        // Each call made while not ready launches a load. loadLock serializes these loads, and a
        // load that finds everything matching returns at once. runCatching swallows load errors,
        // so a failed load just lets the poll loop run out.
        scope.launch {
            loadLock.withLock {
                val modelName = getAppSettings().modelFilename.value as String
                // Uses the selected model name as both the display name and the file name, and
                // threadCount() as the context size, the same values isReady compares against.
                runCatching { loadModelIfNeeded(modelName, modelName, threadCount(), buildConfig()) }
            }
        }
        val start = System.currentTimeMillis()
        // The polling interval is never below 50 ms.
        val poll = if (pollMs < 50L) 50L else pollMs
        while (System.currentTimeMillis() - start < timeoutMs) {
            if (isReady()) return true
            delay(poll)
        }
        // One last check after the deadline, because the load may finish during the final delay.
        return isReady()
    }

    /**
     * Builds the ordered list of configs for the engine to try: the requested one, the settings
     * defaults, then three fixed configs ending with F16 activation. adjust swaps TQ3_0 for Q4_0
     * activation and F16 attention, as buildConfig does. distinct then drops any entry equal to an
     * earlier one, so a request that already matches the defaults appears only once.
     */
    fun buildFallbackConfigs(requested: ModelConfig): List<ModelConfig> {
        val safeActivation = QuantAwareTruncation.Q4_0
        val safeAttention = QuantAwareTruncation.F16
        fun adjust(config: ModelConfig): ModelConfig {
            val act = if (config.allocate == QuantAwareTruncation.TQ3_0) safeActivation else config.allocate
            val attn = if (config.replayMessages == QuantAwareTruncation.TQ3_0) safeAttention else config.replayMessages
            return ModelConfig(
                allocate = act,
                replayMessages = attn,
                straightTruncation = config.straightTruncation,
                pairedTruncation = config.pairedTruncation
            )
        }

        return listOf(
            adjust(requested),
            adjust(getCurrentSettings().let {
                ModelConfig(
                    allocate = it.defaultAllocate,
                    replayMessages = it.defaultReplayMessages,
                    straightTruncation = it.defaultStraightTruncation,
                    pairedTruncation = it.defaultPairedTruncation
                )
            }),
            ModelConfig(QuantAwareTruncation.Q8_0, safeAttention, straightTruncation = false, pairedTruncation = true),
            ModelConfig(safeActivation, safeAttention, straightTruncation = false, pairedTruncation = true),
            ModelConfig(safeAttention, safeAttention, straightTruncation = false, pairedTruncation = true)
        ).distinct()
    }

    /**
     * Runs a completion. Long prompts keep their head and tail; the reply is stripped of
     * think blocks, template tokens, role prefixes and echoed transcripts.
     */
    fun generate(prompt: String, maxTokens: Int, temperature: Float, timeoutMs: Long): String {
        if (loading.get()) {
            error(context.getString(R.string.llama_loading_model))
        }

        if (state.value !is LlamaState.Loaded) {
            error(context.getString(R.string.llama_engine_not_loaded))
        }

        requestCount.incrementAndGet()
        val promptLimit = getCurrentSettings().configData
        // Example with a limit of 2000 and a 5000-char prompt: head = min(4000, 700) = 700 and
        // tail = 2000 - 700 - 9 = 1291, giving 700 + 9 separator chars + 1291 = 2000 chars. A
        // limit of 512 or less keeps only the last promptLimit chars.
        val trimmedPrompt = if (prompt.length > promptLimit) {
            if (promptLimit <= 512) {
                prompt.takeLast(promptLimit)
            } else {
                val safeContext = if (promptLimit < 73) 73 else promptLimit
                val headTarget = min(4000, ((safeContext * 35) / 100))
                val head = if (headTarget < 256) 256 else headTarget
                // 9 is the length of the newline-wrapped [...] separator; the tail never drops
                // below 128 chars.
                val tail = (safeContext - head - 9).coerceAtLeast(128)
                // When head and tail together would cover the whole prompt, the prompt is kept
                // unchanged.
                if ((head + tail + 9) >= prompt.length) prompt
                else {
                    val headText = prompt.take(head)
                    val tailText = prompt.takeLast(tail)
                    buildString(safeContext) {
                        append(headText)
                        append("\n\n[...]\n\n")
                        append(tailText)
                    }
                }
            }
        } else prompt
        // The token budget is clamped between 16 and the settings' modelData.
        val safeMaxTokens = maxTokens.coerceIn(16, getCurrentSettings().modelData)

        val attempts = listOf(Pair(temperature, trimmedPrompt))

        val throughput = tokensPerSecond
        // Example: 256 tokens at a measured 20 tokens/s gives 12800 ms. Adding 15000 gives 27800,
        // which is raised to the 60000 ms floor (or to timeoutMs if larger) and capped at 600000.
        // With no measurement yet, 256 / 2.0 gives 128000 + 15000 = 143000 ms.
        val estimatedMs = (safeMaxTokens.coerceAtLeast(1) / (if (abs(throughput) <= Double.MAX_VALUE && throughput > 0.1) throughput else 2.0)) * 1000.0
        val softTimeoutMs = (estimatedMs.toLong() + 15000L)
            .coerceAtLeast(timeoutMs.coerceAtLeast(60000L))
            .let { base ->
                val ceiling = 600000L
                if (base > ceiling) ceiling else base
            }

        attempts.forEach { (temp, p) ->
            val startLatency = System.nanoTime()
            // Any engine failure becomes empty output, so generate then returns an empty string
            // instead of throwing.
            val rawOutput = runCatching {
                engine.complete(
                    p,
                    safeMaxTokens,
                    temp,
                    getCurrentSettings().topP,
                    getCurrentSettings().minP,
                    getCurrentSettings().topK,
                    softTimeoutMs
                )
            }.getOrNull() ?: ""
            val cleaned = if (!rawOutput.isBlank()) {
                val withoutCarriageReturns = rawOutput.replace("\r", "")
                var cleanedOut = thinkTagRegex.replace(stripThinkBlocks(withoutCarriageReturns), "")
                    .replace("<channel|>", "")
                    .replace("Thinking Process:", "")
                // Repeats because removing one label can expose another at the start of a line;
                // for example "assistant: user: hi" needs two passes to become "hi".
                while (true) {
                    val next = rolePrefixRegex.replace(cleanedOut, "")
                    if (next == cleanedOut) break
                    cleanedOut = next
                }
                val actual = cleanedOut.trimStart()
                if (actual.isBlank()) {
                    cleanedOut = ""
                } else {
                    // Only the first 1200 chars are checked to decide whether the model echoed its
                    // system prompt or a transcript.
                    val probe = actual.take(1200).lowercase()
                    val echoed = probe.startsWith("you are psyclock's local ai assistant", false) ||
                        probe.startsWith("transcript:", false) ||
                        probe.startsWith("conversation:", false) ||
                        probe.startsWith("user:", false) ||
                        (probe.contains("transcript:", false) && probe.contains("assistant:", false)) ||
                        (probe.contains("conversation:", false) && probe.contains("assistant:", false))
                    if (echoed) {
                        // Keep only the text after the last "assistant:" marker of an echoed transcript
                        val tail = Regex("(?im)(?:^|\\n)assistant:\\s*")
                            .findAll(actual)
                            .lastOrNull()
                        if (tail != null) {
                            // range.last + 1 is the first char after the marker and its trailing
                            // whitespace; an empty remainder keeps the text as it was.
                            val assistantOnly = actual.substring(tail.range.last + 1).trim()
                            if (!assistantOnly.isBlank()) cleanedOut = assistantOnly
                        }
                    }
                }
                // Runs of three or more newlines collapse to a single blank line.
                val result = Regex("\\n{3,}").replace(cleanedOut, "\n\n")
                if (result.isBlank()) {
                    // If cleaning left nothing, falls back to the text with only think blocks and
                    // control tokens removed, keeping role labels and any echo.
                    val fallback = thinkTagRegex.replace(stripThinkBlocks(withoutCarriageReturns), "")
                        .replace("<channel|>", "")
                        .replace("Thinking Process:", "")
                    Regex("\\n{3,}").replace(fallback, "\n\n")
                } else {
                    result
                }
            } else {
                ""
            }
            val elapsedMs = ((System.nanoTime() - startLatency) / 1_000_000L).coerceAtLeast(1L)
            val charLen = cleaned.length.coerceAtLeast(0)
            // Rough token count of about 4 chars per token, plus 32. For example, 400 chars in
            // 6600 ms gives 132 tokens, or 20 tokens/s.
            val approxTokens = (charLen / 4) + 32
            val measured = if (elapsedMs > 0L) approxTokens * 1000.0 / elapsedMs.toDouble() else 0.0
            // Only a finite positive rate replaces the stored value, clipped to 40, and it feeds
            // the next call's timeout estimate.
            if (abs(measured) <= Double.MAX_VALUE && measured > 0.0) {
                val clipped = if (measured > 40.0) 40.0 else measured
                tokensPerSecond = clipped
            }
            // Returns the first non-blank attempt; if every attempt is blank, control falls
            // through to the empty string.
            if (cleaned.isNotBlank()) return cleaned
        }

        return ""
    }

    /**
     * True only when the Loaded state matches the selected model name, the preset thread count
     * used as context size, and the config buildConfig derives now. Any change to these settings
     * makes it false until a reload.
     */
    fun isReady(): Boolean {
        val loaded = state.value as? LlamaState.Loaded ?: return false
        val desiredName = getAppSettings().modelFilename.value as String
        val desiredContext = threadCount()
        return loaded.name == desiredName &&
            loaded.config.requestedThreads == desiredContext &&
            loadedConfig == buildConfig()
    }

    /**
     * Example: preset 1 on 8 cores gives threadsFor(1, 8) = 4.
     */
    fun threadCount(): Int {
        val preset = getAppSettings().reportCpuLimit.value as Int
        val cores = Runtime.getRuntime().availableProcessors()
        return threadsFor(preset, cores)
    }

    fun getCurrentSettings(): LlamaSettings {
        return settings
    }

    fun getModelFile(fileName: String): File = File(modelsDir, fileName)

    /**
     * Maps TQ3_0 to Q4_0 activation and F16 attention, the same substitution buildFallbackConfigs
     * applies, so the comparison in isReady sees equal configs.
     */
    fun buildConfig(): ModelConfig {
        val appSettings = getAppSettings()
        val rawActivation = appSettings.cacheTypeKState.value as String
        val activation = QuantAwareTruncation.parse(rawActivation)
        val rawAttention = appSettings.cacheTypeVState.value as String
        val attention = QuantAwareTruncation.parse(rawAttention)
        return ModelConfig(
            allocate = if (activation == QuantAwareTruncation.TQ3_0) QuantAwareTruncation.Q4_0 else activation,
            replayMessages = if (attention == QuantAwareTruncation.TQ3_0) QuantAwareTruncation.F16 else attention,
            straightTruncation = appSettings.flashAttention.value as Boolean,
            pairedTruncation = appSettings.offloadKqv.value as Boolean
        )
    }

    /**
     * Serializes frees through unloadLock; engine errors are ignored, so the lock is released once
     * free returns or throws.
     */
    suspend fun unload() {
        val lock = unloadLock
        lock.lock()
        try {
            engine.free()
        } catch (ignored: Throwable) {
        }
        loadedConfig = null
        state.value = LlamaState.Idle
        lock.unlock()
    }

    /**
     * Initializes ReportingHelper on every call before reading its settings.
     */
    fun getAppSettings() = run {
        ReportingHelper.TYPE_DEFAULT.initialize(context)
        ReportingHelper.settings
    }

    /**
     * Removes each tag pair's blocks together with their tags: "a<think>x</think>b" becomes "ab",
     * and "a<think>x" becomes "a".
     */
    fun stripThinkBlocks(text: String): String {
        var cleaned = text
        thinkTags.forEach { (open, close) ->
            while (true) {
                val start = cleaned.indexOf(open)
                if (start < 0) break
                val end = cleaned.indexOf(close, start + open.length)
                if (end < 0) {
                    // Unclosed block: drop everything from its opening tag on
                    cleaned = cleaned.substring(0, start)
                    continue
                }
                cleaned = cleaned.removeRange(start, end + close.length)
            }
        }
        return cleaned
    }

    companion object {
        // Maps the thread preset (0..3) to a thread count within that preset's range
        fun threadsFor(preset: Int, cores: Int): Int {
            val level = preset.coerceIn(0, 3)
            val presetFactor = when (level) {
                0 -> 0.25f
                1 -> 0.5f
                2 -> 0.75f
                else -> 1.0f
            }
            // Cores are clamped to 1..10 before scaling. Examples: preset 0 on 16 cores gives
            // ceil(10 × 0.25) = 3, clamped to 2; preset 3 on 4 cores gives 4, raised to 6.
            val base = ceil(cores.coerceIn(1, 10) * presetFactor).toInt()
            val target = if (base < 1) 1 else base
            return when (level) {
                0 -> target.coerceIn(1, 2)
                1 -> target.coerceIn(2, 4)
                2 -> target.coerceIn(4, 6)
                else -> target.coerceIn(6, 10)
            }
        }
    }

}
