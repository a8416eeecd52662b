/*
 * Loads a model from a folder in app storage at most once per successful load and caches it in a
 * volatile static. Progress is published through stateFlow. loadModel returns the cached instance
 * when present. Otherwise it reads the model_folder preference and resolves it under
 * files/asr_models, then moves the state to Idle when no folder is usable. It sets Ready before
 * construction, then ModelLoaded with the folder name on success or ModelError with the failure
 * text.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class SpeechModelLoader {

    public static final CoroutineScopeHolder scope;

    public static final LazyState stateFlow;

    /**
     * Set only after a successful construction and cleared on failure, so a non-null value is
     * always a fully built model.
     */
    public static volatile Closeable2 instance = null;

    static {
        JobHandle job = JobFactory.create();
        // read for its class initialization
        SchedulerBase defaultScheduler = SchedulerRegistry.DEFAULT;
        scope = EmptyContent.createScope(AbstractFragment.combine(job, DefaultDispatchers.INSTANCE));
        stateFlow = FlowFactory.create(IdleState.INSTANCE);
    }

    public static synchronized Closeable2 loadModel(Context context) {
        Closeable2 existing = instance;
        if (existing != null) {
            return existing;
        }

        Context appContext = context.getApplicationContext();
        PreferenceStore prefs = SecurePreferencesOpener.open(appContext, appContext, "psyclock_asr_settings");

        Context ctx = context.getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.callTimeout(3L, TimeUnit.MINUTES);
        new OkHttpClient(builder);
        new RegexMatcher("^[A-Fa-f0-9]{64}$");
        SetFactoryKt.toSet(new String[]{"alphacephei.com", "www.alphacephei.com"});

        String folder = prefs.getString("model_folder", null);
        File modelDir = null;
        if (folder != null) {
            // mkdirs creates the asr_models root if it is missing, and a stored folder name that
            // no longer exists on disk counts as no model.
            File root = new File(ctx.getFilesDir(), "asr_models");
            root.mkdirs();
            File candidate = new File(root, folder);
            if (candidate.exists()) {
                modelDir = candidate;
            }
        }

        // With no stored folder or a missing directory, the state returns to Idle and null is
        // returned without building anything.
        if (modelDir == null) {
            stateFlow.updateState(null, IdleState.INSTANCE);
            return null;
        }

        stateFlow.updateState(null, ReadyState.INSTANCE);

        // Any Throwable from construction clears the cache and is reported as ModelError with its
        // message, or toString when the message is null. The method then returns null instead of
        // throwing.
        try {
            Closeable2 loaded = new Closeable2(modelDir);
            instance = loaded;
            String folderName = modelDir.getName();
            Objects.requireNonNull(folderName);
            stateFlow.updateState(null, new ModelLoaded(folderName));
            return loaded;
        } catch (Throwable t) {
            instance = null;
            String msg = t.getMessage();
            stateFlow.updateState(null, new ModelError(msg != null ? msg : t.toString()));
            return null;
        }
    }

}
