// Stands in for ML Kit's internal builder of the text-recognizer log entry: it holds the options entry.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzrx {
    private zzsb script;

    public zzrx zze(zzsb script) {
        this.script = script;
        return this;
    }

    public zzsb zzf() {
        return script;
    }
}
