/*
 * Runs one of five suspend bodies chosen by kind, each acting on a different owner object held in
 * source. Kind 0 publishes the number of pending desktop sync jobs, 1 shuts down the local LLM
 * engine, 2 finds or installs Vosk speech models, 3 creates the settings store, and 4 refreshes
 * reports. create copies kind and source into a new instance, and invoke runs that copy's body
 * immediately. The source object must match the type its kind expects, because create and
 * invokeSuspend cast it without checking.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal._UtilJvmKt;

import org.vosk.Model;

public final class ModelLoaderCoroutine extends SuspendLambda implements BiFunction {
    public final Object source;
    /**
     * Chooses the branch in create and invokeSuspend; values 0 to 3 each have their own branch,
     * and any other value takes the AppDependencies branch.
     */
    public final int kind;

    public ModelLoaderCoroutine(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.kind;
        Object obj2 = this.source;
        switch (i) {
            case 0:
                // Only the continuation changes here; if the source does not match its kind, the
                // cast throws a ClassCastException.
                return new ModelLoaderCoroutine((DesktopSyncManager) obj2, continuation, 0);
            case 1:
                return new ModelLoaderCoroutine((LocalLlmManager) obj2, continuation, 1);
            case 2:
                return new ModelLoaderCoroutine((SpeechTranscriber) obj2, continuation, 2);
            case 3:
                return new ModelLoaderCoroutine((SettingsStoreHolder) obj2, continuation, 3);
            default:
                return new ModelLoaderCoroutine((AppDependencies) obj2, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        return switch (i) {
            case 0 -> {
                ((ModelLoaderCoroutine) create((StateProvider) obj, (Continuation) obj2)).invokeSuspend(unit);
                yield unit;
            }
            case 1 -> {
                ((ModelLoaderCoroutine) create((StateProvider) obj, (Continuation) obj2)).invokeSuspend(unit);
                yield unit;
            }
            case 2 -> {
                ((ModelLoaderCoroutine) create((StateProvider) obj, (Continuation) obj2)).invokeSuspend(unit);
                yield unit;
            }
            // Unlike the other branches, kind 3 returns what invokeSuspend returns, which is the
            // newly created store, instead of Unit.
            case 3 -> ((ModelLoaderCoroutine) create((StateProvider) obj, (Continuation) obj2)).invokeSuspend(unit);
            default -> {
                ((ModelLoaderCoroutine) create((StateProvider) obj, (Continuation) obj2)).invokeSuspend(unit);
                yield unit;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Object obj2 = null;
        switch (i) {
            case 0:
                ResultKt.throwOnFailure(obj);
                DesktopSyncManager desktopSyncManager = (DesktopSyncManager) this.source;
                int i2 = 0;
                // The pending list is loaded while holding the manager's monitor, so it cannot
                // interleave with other code synchronized on the same manager; only the list's
                // size is kept.
                synchronized (desktopSyncManager) {
                    i2 = desktopSyncManager.loadPendingJobs().size();
                }
                int i3 = i2;
                LazyState lazyState = desktopSyncManager.pendingCountState;
                Integer valueOf = i3;
                lazyState.getClass();
                // The count is published as an Integer; for example, three stored jobs make the
                // state hold 3.
                lazyState.updateState(null, valueOf);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Failures while shutting the engine down are ignored.
                try {
                    ((LocalLlmManager) this.source).engine.cancelGeneration();
                    ((LocalLlmManager) this.source).engine.release();
                } catch (Exception unused) {
                }
                ((LocalLlmManager) this.source).loadedConfig = null;
                // loadedConfig is cleared and the state set to UNLOADED whether or not the engine
                // shut down cleanly.
                LazyState lazyState2 = ((LocalLlmManager) this.source).state;
                LlmState unloaded = LlmState.UNLOADED;
                lazyState2.getClass();
                lazyState2.updateState(null, unloaded);
                return Unit.INSTANCE;
            case 2:
                // Loads the speech models: a selected model folder first, then the bundled assets.
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(obj);
                SpeechTranscriber speechTranscriber = (SpeechTranscriber) this.source;
                File file = (File) speechTranscriber.englishModelDir;
                File file2 = (File) speechTranscriber.germanModelDir;
                Context context = (Context) speechTranscriber.context;
                context.getClass();
                Context applicationContext = context.getApplicationContext();
                // The model_folder choice read below comes from this named preference store.
                PreferenceStore preferenceStore = SecurePreferencesOpener.open(applicationContext, applicationContext, "psyclock_asr_settings");
                Context applicationContext2 = context.getApplicationContext();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                timeUnit.getClass();
                builder.t = _UtilJvmKt.b(20L, timeUnit);
                builder.u = _UtilJvmKt.b(60L, timeUnit);
                TimeUnit timeUnit2 = TimeUnit.MINUTES;
                timeUnit2.getClass();
                builder.s = _UtilJvmKt.b(3L, timeUnit2);
                new OkHttpClient(builder);
                new RegexMatcher("^[A-Fa-f0-9]{64}$");
                SetFactoryKt.setOf(new String[]{"alphacephei.com", "www.alphacephei.com"});
                // model_folder names a subfolder of filesDir/asr_models; if the key is missing or
                // the folder does not exist, file3 stays null and the selected-folder step is
                // skipped.
                String string = preferenceStore.getString("model_folder", null);
                File file3 = null;
                if (string != null) {
                    File filesDir = applicationContext2.getFilesDir();
                    File modelsDir = new File(filesDir, "asr_models");
                    // mkdirs creates the models directory even when the named folder turns out to
                    // be absent.
                    modelsDir.mkdirs();
                    File file4 = new File(modelsDir, string);
                    if (file4.exists()) {
                        file3 = file4;
                    }
                }
                if (file3 != null && SpeechTranscriber.isValidModelDir(speechTranscriber, file3)) {
                    String name = file3.getName();
                    name.getClass();
                    // Lowercasing with Locale.ROOT makes the name matching independent of the
                    // device locale.
                    String lowerCase = name.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    // Guesses the language from the folder name, testing German first: -de or
                    // german gives DE; -en, en-us or english gives EN; anything else gives null.
                    // For example, model-small-de-0.22 gives DE, and a name containing both -de
                    // and -en also gives DE.
                    Language language = StringUtils.contains(lowerCase, "-de", false) ? Language.DE : StringUtils.contains(lowerCase, "german", false) ? Language.DE : (StringUtils.contains(lowerCase, "-en", false) || StringUtils.contains(lowerCase, "en-us", false) || StringUtils.contains(lowerCase, "english", false)) ? Language.EN : null;
                    if (language == null) {
                        // Unknown language: use the selected folder for both models.
                        if (((Model) speechTranscriber.germanModel) == null) {
                            speechTranscriber.germanModel = new Model(file3.getAbsolutePath());
                        }
                        if (((Model) speechTranscriber.englishModel) == null) {
                            speechTranscriber.englishModel = new Model(file3.getAbsolutePath());
                        }
                        Unit unit2 = unit;
                        // Returning here means the asset copy and the loading from fixed
                        // directories below never run when the folder's language is unknown.
                        return unit2;
                    }
                    switch (language) {
                        case DE:
                            // A model that is already loaded is kept, and only an empty slot is
                            // filled, so repeated runs do not reopen models.
                            if (((Model) speechTranscriber.germanModel) == null) {
                                speechTranscriber.germanModel = new Model(file3.getAbsolutePath());
                            }
                            break;
                        case EN:
                            if (((Model) speechTranscriber.englishModel) == null) {
                                speechTranscriber.englishModel = new Model(file3.getAbsolutePath());
                            }
                            break;
                        default:
                            Exceptions.noWhenBranchMatched();
                            return obj2;
                    }
                }
                // Each fixed model directory that has no valid model is filled from the matching
                // bundled asset folder, but only if the app ships that folder.
                if (!SpeechTranscriber.isValidModelDir(speechTranscriber, file2)) {
                    AssetManager assets = context.getAssets();
                    assets.getClass();
                    if (SpeechTranscriber.hasAssetDir(speechTranscriber, assets, "vosk/de")) {
                        AssetManager assets2 = context.getAssets();
                        assets2.getClass();
                        SpeechTranscriber.copyAssetDir(assets2, "vosk/de", file2);
                    }
                }
                if (!SpeechTranscriber.isValidModelDir(speechTranscriber, file)) {
                    AssetManager assets = context.getAssets();
                    assets.getClass();
                    if (SpeechTranscriber.hasAssetDir(speechTranscriber, assets, "vosk/en")) {
                        AssetManager assets2 = context.getAssets();
                        assets2.getClass();
                        SpeechTranscriber.copyAssetDir(assets2, "vosk/en", file);
                    }
                }
                // Slots that are still empty load from the fixed directories; for example, a
                // selected EN folder leaves German to come from germanModelDir.
                if (((Model) speechTranscriber.germanModel) == null && SpeechTranscriber.isValidModelDir(speechTranscriber, file2)) {
                    speechTranscriber.germanModel = new Model(file2.getAbsolutePath());
                }
                if (((Model) speechTranscriber.englishModel) == null && SpeechTranscriber.isValidModelDir(speechTranscriber, file)) {
                    speechTranscriber.englishModel = new Model(file.getAbsolutePath());
                }
                obj2 = unit;
                return obj2;
            case 3:
                ResultKt.throwOnFailure(obj);
                SettingsStoreHolder holder = (SettingsStoreHolder) this.source;
                // The created store is assigned to holder.store and also returned as this body's
                // result.
                return holder.store = SettingsStoreFactory.create(holder.context, holder.json);
            default:
                ResultKt.throwOnFailure(obj);
                AppDependencies appDependencies = (AppDependencies) this.source;
                // The refresh runs directly inside this coroutine body, and the body returns Unit.
                appDependencies.reportRepository.refresh();
                return Unit.INSTANCE;
        }
    }
}
