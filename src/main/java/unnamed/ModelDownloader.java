package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal._UtilJvmKt;

public final class ModelDownloader {
    public final Set allowedHosts;
    public final Context appContext;
    public final OkHttpClient httpClient;
    public final RegexMatcher pattern;

    public ModelDownloader(Context context) {
        this.appContext = context.getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;

        builder.t = _UtilJvmKt.b(20L, timeUnit);
        builder.u = _UtilJvmKt.b(60L, timeUnit);
        TimeUnit timeUnit2 = TimeUnit.MINUTES;

        builder.s = _UtilJvmKt.b(3L, timeUnit2);

        this.httpClient = new OkHttpClient(builder);
        this.pattern = new RegexMatcher("");

        this.allowedHosts = SetFactoryKt.toSet(new String[]{"alphacephei.com", "www.alphacephei.com"});
    }

    public final File getModelDir() {
        File dir = new File(this.appContext.getFilesDir(), "asr_models");
        dir.mkdirs();
        return dir;
    }
}
