// Stands in for ML Kit's internal builder of the recognizer-options log entry: it holds the script.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzsa {
    private zzsb script;

    public zzsa zza(zzsb script) {
        this.script = script;
        return this;
    }

    public zzsb zzc() {
        return script;
    }
}
