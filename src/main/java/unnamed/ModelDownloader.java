package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class ModelDownloader {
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
}
