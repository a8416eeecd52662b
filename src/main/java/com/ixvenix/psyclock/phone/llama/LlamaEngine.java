/*
 * Wraps a native llama inference library behind a Java object that owns one native engine handle.
 * The library is loaded once when the class initializes, and a load failure is kept in initError
 * instead of being thrown. loadModel reads the model's architecture and frees any earlier engine.
 * It then tries combinations of cache options, context sizes and thread counts until the native
 * side returns a handle. complete, resetChat and free then act on that handle, and every instance
 * method holds the same lock, so native calls on one engine never overlap.
 */
package com.ixvenix.psyclock.phone.llama;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ArchitectureInfo;
import unnamed.CollectionJoiner;
import unnamed.CollectionUtils;
import unnamed.ContextOptions;
import unnamed.Failure;
import unnamed.LlamaCompanion;
import unnamed.LoadResult;
import unnamed.QuantType;
import unnamed.RecordList;
import unnamed.ResultUtils;
import unnamed.StringUtils;
import unnamed.Unit;

public final class LlamaEngine {
    public static final LlamaCompanion Companion = new LlamaCompanion();
    public static final Throwable initError;
    public static final AtomicBoolean loaded;
    /**
     * Handle of the native engine, or 0 when none is loaded; the methods here read and write it
     * only while holding lock, and they check it for 0 before use.
     */
    public long nativePtr;
    public final Object lock = new Object();

    static {
        Object result;
        // Catching Throwable keeps a missing or broken native library from failing class
        // initialization; the outcome, Unit or a Failure, goes through ResultUtils.checkResult
        // into initError.
        try {
            System.loadLibrary("llama_android");
            result = Unit.INSTANCE;
        } catch (Throwable error) {
            result = new Failure(error);
        }
        initError = ResultUtils.checkResult(result);
        loaded = new AtomicBoolean(false);
    }

    private final native void nativeChatReset(long handle);

    private final native String nativeComplete(long handle, String prompt, int maxTokens, float temperature, float topP, float repeatPenalty, int topK, long seed);

    private final native void nativeFree(long handle);

    private final native long nativeInit(String modelPath, int contextSize, int threadCount, String cacheTypeK, String cacheTypeV, boolean flashAttention, boolean offloadKqv);

    private final native String nativeInspectModelArchitecture(String modelPath);

    private static final native void nativeRuntimeInit(String path);

    private final native boolean nativeSupportsArchitecture(String architecture);

    public static final void initRuntime(String path) {
        nativeRuntimeInit(path);
    }

    /** Returns the requested context size (clamped to 512..16384) followed by the smaller standard sizes. */
    public static List candidateContextSizes(int requested) {
        // Example: 10000 stays 10000 and yields [10000, 8192, 6144, 4096]; 100 becomes 512 and
        // yields only [512]; 20000 becomes 16384 and yields 16384 twice, then 12288 down to 4096.
        int clamped;
        if (requested < 512) {
            clamped = 512;
        } else {
            clamped = requested;
        }
        if (clamped > 16384) {
            clamped = 16384;
        }
        Integer[] elements = {16384, 12288, 8192, 6144, 4096};
        Iterable list = CollectionUtils.asIterable(elements);
        RecordList recordList = CollectionUtils.newRecordList();
        recordList.add(Integer.valueOf(clamped));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            // Only standard sizes that are not above the clamped request are added, so after the
            // first entry the list runs in descending order.
            if (intValue <= clamped) {
                recordList.add(Integer.valueOf(intValue));
            }
        }
        return CollectionJoiner.copyOf(CollectionUtils.toList(recordList));
    }

    public final void resetChat() {
        synchronized (this.lock) {
            long handle = this.nativePtr;
            if (handle != 0) {
                nativeChatReset(handle);
            }
        }
    }

    public final void free() {
        synchronized (this.lock) {
            long handle = this.nativePtr;
            if (handle != 0) {
                nativeFree(handle);
                // Zeroing the handle turns a second free into a no-op and keeps the other methods
                // from passing the freed handle to native code.
                this.nativePtr = 0;
            }
        }
    }

    public final String complete(String prompt, int maxTokens, float temperature, float topP, float repeatPenalty, int topK, long seed) {
        synchronized (this.lock) {
            long handle = this.nativePtr;
            // An engine that was never loaded, or was freed, fails here instead of passing 0 to
            // native code.
            if (handle == 0) {
                throw new IllegalStateException("Engine not initialized");
            }
            return nativeComplete(handle, prompt, maxTokens, temperature, topP, repeatPenalty, topK, seed);
        }
    }

    public final LoadResult loadModel(Context context, File modelFile, int requestedContextSize, int threadCount, List candidateOptions) {
        synchronized (this.lock) {
            LlamaCompanion.prepareRuntime(context.getApplicationContext());
            ArchitectureInfo architectureInfo = checkArchitecture(context, modelFile);
            // A null ArchitectureInfo, meaning no architecture could be read, does not block
            // loading; only a readable architecture that the native side rejects does.
            if (architectureInfo != null && !architectureInfo.supported) {
                throw new IllegalStateException("Unsupported model architecture: ".concat(architectureInfo.architecture));
            }
            if (this.nativePtr != 0) {
                // The old engine is released before any attempt, so a failed load leaves nativePtr
                // at 0 instead of pointing at the previous model.
                free();
            }
            int reducedThreads = threadCount - 1;
            int halvedThreads = threadCount / 2;
            // Thread counts to try, each at least 1, with duplicates dropped: 8 gives [8, 7, 4,
            // 1], 2 gives [2, 1] and 1 gives [1].
            Integer[] elements = {threadCount, reducedThreads < 1 ? 1 : reducedThreads, halvedThreads < 1 ? 1 : halvedThreads, 1};
            List threadCandidates = CollectionJoiner.toList(CollectionJoiner.distinct(CollectionUtils.asIterable(elements)));
            IllegalStateException lastError = null;
            // With no options supplied, a single default is used: Q4_0 keys, F16 values, and flash
            // attention and KQV offload both off.
            List options = candidateOptions.isEmpty()
                    ? CollectionUtils.listOf(new ContextOptions(QuantType.Q4_0, QuantType.F16, false, false))
                    : candidateOptions;
            // Try every option, context size and thread count until the native side accepts one
            for (ContextOptions option : (List<ContextOptions>) CollectionJoiner.toList(CollectionJoiner.distinct(options))) {
                for (Number contextSize : (List<Number>) candidateContextSizes(requestedContextSize)) {
                    int nCtx = contextSize.intValue();
                    for (Number threads : (List<Number>) threadCandidates) {
                        int nThreads = threads.intValue();
                        String absolutePath = modelFile.getAbsolutePath();
                        if ((this.nativePtr = nativeInit(absolutePath, nCtx, nThreads, option.cacheTypeK.value, option.cacheTypeV.value, option.flashAttention, option.offloadKqv)) != 0) {
                            // The first nonzero handle wins; the result records the context size
                            // and thread count that worked, along with the requested thread count
                            // and the chosen option.
                            return new LoadResult(nCtx, nThreads, threadCount, option);
                        }
                        lastError = new IllegalStateException("Failed to initialize llama engine (nCtx=" + nCtx
                                + ", nThreads=" + nThreads + ", cacheK=" + option.cacheTypeK.value + ", cacheV=" + option.cacheTypeV.value
                                + ", flashAttn=" + option.flashAttention + ", offloadKqv=" + option.offloadKqv + ")");
                    }
                }
            }
            // lastError describes only the last combination tried: the final option, the smallest
            // context size and one thread.
            throw lastError == null ? new IllegalStateException("Failed to initialize llama engine") : lastError;
        }
    }

    public final ArchitectureInfo checkArchitecture(Context context, File modelFile) {
        synchronized (this.lock) {
            LlamaCompanion.prepareRuntime(context.getApplicationContext());
            String absolutePath = modelFile.getAbsolutePath();
            String rawArchitecture = nativeInspectModelArchitecture(absolutePath);
            String architecture;
            if (rawArchitecture != null) {
                architecture = StringUtils.trimCharSequence(rawArchitecture).toString();
            } else {
                architecture = null;
            }
            // A null or whitespace-only architecture string leads to a null return instead of an
            // ArchitectureInfo.
            if (architecture == null) {
                architecture = "";
            }
            if (!StringUtils.isBlank(architecture)) {
                return new ArchitectureInfo(architecture, nativeSupportsArchitecture(architecture));
            }
        }
        return null;
    }
}
