/*
 * Opens the speech model chosen in the ASR settings: the "model_folder" under files/asr_models.
 * Gives null when none is chosen, the folder is gone or it does not open.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class Clock {
    public static Closeable2 load(Context context) {
        Context appContext = context.getApplicationContext();
        String folder = SecurePreferencesOpener.open(appContext, appContext, "psyclock_asr_settings").getString("model_folder", null);
        if (folder == null) {
            return null;
        }
        File directory = new File(new File(appContext.getFilesDir(), "asr_models"), folder);
        try {
            return directory.isDirectory() ? new Closeable2(directory) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
