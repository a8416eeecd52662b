// Stands in for ML Kit's internal usage-log event builder for a text recognizer: model type and script.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzow {
    zzot modelType;
    zzsb script;

    public zzow zze(zzot modelType) {
        this.modelType = modelType;
        return this;
    }

    public zzow zzh(zzsb script) {
        this.script = script;
        return this;
    }
}
