/*
 * Opens the speech model chosen in the ASR settings: the "model_folder" under files/asr_models.
 * Gives null when none is chosen, the folder is gone or it does not open.
 */
package unnamed;

import android.content.Context;

public final class Clock {
    public static Closeable2 load(Context context) {
        return SpeechModelLoader.loadModel(context);
    }
}
