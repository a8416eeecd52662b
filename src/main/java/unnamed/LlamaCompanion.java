/*
 * Companion of LlamaEngine: before any model work it makes sure the native library loaded and that
 * the native runtime is initialized once per process, with the app's native library folder.
 */
package unnamed;

import android.content.Context;

import com.ixvenix.psyclock.phone.llama.LlamaEngine;

public final class LlamaCompanion {
    public static synchronized void prepareRuntime(Context context) {
        Throwable error = LlamaEngine.initError;
        if (error != null) {
            throw new IllegalStateException("llama native library not available", error);
        }
        if (!LlamaEngine.loaded.get()) {
            LlamaEngine.initRuntime(context.getApplicationInfo().nativeLibraryDir);
            LlamaEngine.loaded.set(true);
        }
    }
}
