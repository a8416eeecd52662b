/*
 * Exercises LlamaEngine on model files written as text: a fixed first line, key=value header
 * lines, a blank line and a body. The tests cover loading, falling back through refused options,
 * context sizes and thread counts, failed loads, the architecture check, and the chat reset and
 * free lifecycle. Each test builds its own engine over files in a temporary folder. The expected
 * completions repeat a sentence taken from the prompt.
 */
package com.ixvenix.psyclock.phone.llama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ContextOptions;
import unnamed.LoadResult;
import unnamed.QuantType;

/** The local llama engine over its native library (the stand-in in stubs/native). */
@RunWith(RobolectricTestRunner.class)
public class LlamaEngineTest {
    /**
     * A fresh folder per test, so model files with the same name in different tests don't clash.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /** A model file in the stand-in's format with the given header lines. */
    private File model(String name, String header) throws IOException {
        File file = dir.newFile(name);
        Files.writeString(file.toPath(), "llama-standin-model\n" + header + "\n\nweights\n");
        return file;
    }

    /**
     * An engine already holding a llama model with context 2048, one thread and no option list;
     * the tests use it to show what a later load does to an existing model.
     */
    private LlamaEngine loaded() throws IOException {
        LlamaEngine engine = new LlamaEngine();
        engine.loadModel(context, model("m.model", "architecture=llama"), 2048, 1, List.of());
        return engine;
    }

    private static String complete(LlamaEngine engine, String prompt) {
        // The same fixed arguments in every call keep the answers comparable across tests.
        return engine.complete(prompt, 200, 0.2f, 0.9f, 1.1f, 40, 7L);
    }

    @Test
    public void loadsModelFileAndCompletesFromThePrompt() throws IOException {
        // Checked first, because every later call needs the library.
        assertNull("library found through java.library.path", LlamaEngine.initError);
        LlamaEngine engine = new LlamaEngine();
        LoadResult result = engine.loadModel(context, model("m.model", "architecture=llama\ncontext_length=8192"), 4096, 1, List.of());
        // With an empty option list the engine uses Q4_0 for K, F16 for V, and no flash attention
        // or offload; the requested 4096 fits within the model's 8192.
        assertEquals(4096, result.contextSize);
        assertEquals(new ContextOptions(QuantType.Q4_0, QuantType.F16, false, false), result.options);

        String answer = complete(engine, "Anna sleeps badly since March. She walks the dog every morning.\n"
                + "The weather was cold.\nHow does Anna sleep?");
        assertEquals("Anna sleeps badly since March.", answer);
    }

    @Test
    public void refusedOptionsContextSizesAndThreadCountsFallBack() throws IOException {
        File file = model("m.model", "architecture=qwen2\ncontext_length=7000");
        // A quantized V cache needs flash attention; 10000 and 8192 exceed the model; a million threads
        // exceed the CPUs.
        ContextOptions refused = new ContextOptions(QuantType.Q4_0, QuantType.Q4_0, false, false);
        ContextOptions flash = new ContextOptions(QuantType.Q4_0, QuantType.Q4_0, true, false);
        // The options are tried in order: both refused entries fail and flash is taken. After
        // 10000 and 8192, the first tried size that fits 7000 is 6144. Threads fall to 1, but the
        // requested count is still reported.
        LoadResult result = new LlamaEngine().loadModel(context, file, 10000, 1_000_000, List.of(refused, refused, flash));
        assertEquals(flash, result.options);
        assertEquals(6144, result.contextSize);
        assertEquals(1, result.threads);
        assertEquals(1_000_000, result.requestedThreads);
    }

    @Test
    public void missingOrUnreadableModelFailsAndDropsTheEarlierModel() throws IOException {
        LlamaEngine engine = loaded();
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> engine.loadModel(context, new File(dir.getRoot(), "none.model"), 100, 2, List.of()));
        // The message names the last combination tried: the smallest context size (100 clamped to 512) and one thread.
        assertEquals("Failed to initialize llama engine (nCtx=512, nThreads=1, cacheK=q4_0, cacheV=f16, flashAttn=false, offloadKqv=false)",
                missing.getMessage());
        // The failed load also released the model loaded earlier, so completion now fails.
        assertEquals("Engine not initialized", assertThrows(IllegalStateException.class, () -> complete(engine, "Hi.")).getMessage());

        File folder = dir.newFolder("folder.model");
        // For a directory the check returns null instead of throwing.
        assertNull(engine.checkArchitecture(context, folder));
        assertThrows(IllegalStateException.class, () -> engine.loadModel(context, folder, 2048, 1, List.of()));
    }

    @Test
    public void unsupportedArchitectureIsRefusedAndKeepsTheLoadedModel() throws IOException {
        LlamaEngine engine = loaded();
        File other = model("other.model", "architecture=  mamba9 ");
        // The value after "=" is trimmed of spaces.
        assertEquals("mamba9", engine.checkArchitecture(context, other).architecture);
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> engine.loadModel(context, other, 2048, 1, List.of()));
        assertEquals("Unsupported model architecture: mamba9", error.getMessage());
        // The refused architecture does not release the loaded model, which still answers.
        assertEquals("Tom plays chess.", complete(engine, "Tom plays chess. Who plays?"));
    }

    @Test
    public void resetForgetsTheChatAndFreeEndsTheEngine() throws IOException {
        LlamaEngine engine = new LlamaEngine();
        // Reset and free are accepted on an engine that never loaded a model.
        engine.resetChat();
        engine.free();
        assertThrows(IllegalStateException.class, () -> complete(engine, "Hi."));

        engine.loadModel(context, model("m.model", "architecture=gemma"), 2048, 1, List.of());
        // This first exchange stays in the chat, so the follow-up question still gets the earlier
        // sentence.
        complete(engine, "Tom plays chess on Sundays. Who plays?");
        assertEquals("Tom plays chess on Sundays.", complete(engine, "Which game is chess?"));
        engine.resetChat();
        // After reset the earlier exchange is gone and the same question gets an empty answer.
        assertEquals("", complete(engine, "Which game is chess?"));

        engine.free();
        // A second free is accepted, and so is reset after free.
        engine.free();
        engine.resetChat();
        assertThrows(IllegalStateException.class, () -> complete(engine, "Hi."));
    }
}
