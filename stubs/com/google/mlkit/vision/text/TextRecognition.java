// Stands in for ML Kit's TextRecognition: makes the on-device recognizer, whose task runs
// Tesseract (see unnamed.RecognitionTask) on a shared background executor.
package com.google.mlkit.vision.text;

import com.google.android.gms.internal.mlkit_vision_text_common.zzuc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.OnDeviceTextRecognizer;
import unnamed.RecognitionTask;
import unnamed.RecognizerOptions;

public final class TextRecognition {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "text-recognition");
        thread.setDaemon(true);
        return thread;
    });

    private TextRecognition() {
    }

    public static TextRecognizer getClient(RecognizerOptions options) {
        return new OnDeviceTextRecognizer(new RecognitionTask(options), EXECUTOR, new zzuc(), options);
    }
}
