package com.ixvenix.psyclock.llm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalLlmManager;
import unnamed.ModelCatalog;
import unnamed.PreferenceStore;
import unnamed.ReportingHelper;
import unnamed.SecurePreferencesOpener;

/** The local model chosen in the settings is loaded from its file and answers a prompt. */
@RunWith(RobolectricTestRunner.class)
public class LocalLlmManagerTest {
    private Application app;
    private PreferenceStore prefs;

    @Before
    public void freshSettings() {
        app = RuntimeEnvironment.getApplication();
        prefs = SecurePreferencesOpener.open(app, app, "secure_settings");
        ReportingHelper.initialized = false;
    }

    private boolean waitUntilReady(LocalLlmManager manager) throws InterruptedException {
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> manager.waitUntilReady(10_000L, 50L, cont));
    }

    private void installCatalogModel(LocalLlmManager manager) throws Exception {
        // The default catalog entry is what the settings select on a device with little RAM.
        File file = manager.getModelFile(ModelCatalog.DEFAULT_MODEL.filename);
        Files.writeString(file.toPath(), "llama-standin-model\narchitecture=gemma3\ncontext_length=32768\n\nweights\n");
    }

    @Test
    public void selectedCatalogModelLoadsAndCompletes() throws Exception {
        LocalLlmManager manager = new LocalLlmManager(app);
        assertFalse("no model file yet", waitUntilReady(manager));

        installCatalogModel(manager);
        assertTrue(waitUntilReady(manager));
        assertTrue(manager.isReady());

        String answer = manager.generate("Anna sleeps badly since March. The weather was cold.\n"
                + "Since when does Anna sleep badly?", 200, 0.2f, 30_000L);
        assertTrue(answer, answer.contains("Anna sleeps badly since March."));
        assertFalse(answer, answer.contains("weather"));
    }

    @Test
    public void unusableCacheSettingFallsBackAndChangedSettingNeedsReload() throws Exception {
        // A quantized V cache needs flash attention: the engine refuses it, the asset's defaults load.
        prefs.edit().putString("llama_cache_type_v", "q8_0").commit();
        LocalLlmManager manager = new LocalLlmManager(app);
        installCatalogModel(manager);
        assertTrue(waitUntilReady(manager));
        assertFalse(manager.generate("Anna sleeps badly since March. How does Anna sleep?", 64, 0.2f, 30_000L).isEmpty());

        // The ready check follows the settings: another thread preset is not what was loaded.
        ReportingHelper.settings.reportCpuLimitFlow.setValue(0);
        assertFalse(manager.isReady());
        assertTrue(waitUntilReady(manager));
    }
}
