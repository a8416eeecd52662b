/*
 * The model downloads. Speech models: archives from the provider or from the base address the speech
 * settings name, unpacked under files/asr_models (ModelDownloads.ensureModel). Language models:
 * CoroutineTask variant 22 fetches a catalog file, resuming its .part file, and checks it here
 * (checkUrl, verifyModel); its state is a DownloadProgress while it runs, then DownloadStatus.COMPLETED.
 */
package unnamed;

import android.content.Context;

import com.ixvenix.psyclock.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class ModelDownloader {
    // The language model settings' base address of the catalog files (Hugging Face when unset).
    public static final String LLM_BASE_URL_KEY = "llm_model_base_url";
    public static final Set HUGGING_FACE_HOSTS = SetFactoryKt.toSet(new String[]{"huggingface.co", "www.huggingface.co"});
    public final LazyState state = FlowFactory.create(null);
    public final Map<String, String> headers = Collections.singletonMap("User-Agent", "psyclock/1.0");
    // The speech settings' base address of the model archives (the provider's folder when unset).
    public static final String BASE_URL_KEY = "model_base_url";
    public static final String DEFAULT_BASE_URL = "https://alphacephei.com/vosk/models";
    public final Set allowedHosts;
    public final Context appContext;
    public final String baseUrl;
    public final OkHttpClient httpClient;
    public final RegexMatcher pattern;

    public ModelDownloader(Context context) {
        this.appContext = context.getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;

        builder.connectTimeout(20L, timeUnit);
        builder.readTimeout(60L, timeUnit);
        TimeUnit timeUnit2 = TimeUnit.MINUTES;

        builder.callTimeout(3L, timeUnit2);

        this.httpClient = new OkHttpClient(builder);
        this.pattern = new RegexMatcher("^[A-Fa-f0-9]{64}$");

        String stored = new PreferencesHolder2(this.appContext).getPrefs().getString(BASE_URL_KEY, null);
        String base = stored == null || stored.isBlank() ? DEFAULT_BASE_URL : stored.trim();
        this.baseUrl = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        this.allowedHosts = SetFactoryKt.toSet(new String[]{"alphacephei.com", "www.alphacephei.com", HttpUrl.get(this.baseUrl).host()});
    }

    // A preset's archive address in the provider's folder, moved under the base address.
    public final String archiveUrl(String url) {
        return url.startsWith(DEFAULT_BASE_URL + "/") ? this.baseUrl + url.substring(DEFAULT_BASE_URL.length()) : url;
    }

    public final File getModelDir() {
        File dir = new File(this.appContext.getFilesDir(), "asr_models");
        dir.mkdirs();
        return dir;
    }

    // A catalog model's address: its file under the language model settings' base address.
    public static String catalogUrl(PreferenceStore llmSettings, ModelSpec model) {
        String base = llmSettings.getString(LLM_BASE_URL_KEY, null);
        base = base == null || base.isBlank() ? "https://huggingface.co/" : base.trim();
        return (base.endsWith("/") ? base : base + "/") + model.id + "/resolve/main/" + model.filename;
    }

    // An address the downloads may fetch: an http or https URL (okhttp refuses anything else).
    public static void checkUrl(String url) {
        HttpUrl.get(url.trim());
    }

    // A model file is non-empty and, when the model names a SHA-256, has that digest.
    public static void verifyModel(File file, ModelRef model) throws IOException, NoSuchAlgorithmException {
        if (!file.isFile() || file.length() == 0L) {
            throw new IllegalStateException("Model file is missing or empty: " + file.getName());
        }
        if (model.sha256.isBlank()) {
            return;
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[65536];
            for (int n; (n = input.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        if (!hex.toString().equalsIgnoreCase(model.sha256)) {
            throw new IllegalStateException("SHA-256 mismatch for " + model.fileName);
        }
    }

    // Publishes a new percentage (once each; the final one always) as the download's progress.
    public static void reportProgress(Ref.IntRef lastPercent, ModelDownloader downloader, ModelRef model, int percent, boolean done) {
        if (percent == lastPercent.element && !done) {
            return;
        }
        lastPercent.element = percent;
        String message = downloader.appContext.getString(R.string.llama_setup_download_progress, percent);
        downloader.state.updateState(null, new DownloadProgress(model.repoId, percent / 100f, message));
    }
}
