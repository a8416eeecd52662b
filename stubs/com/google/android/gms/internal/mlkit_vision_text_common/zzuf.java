// Stands in for ML Kit's internal usage-log event wrapper.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzuf {
    final zzow event;
    final int kind;

    private zzuf(zzow event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    public static zzuf zzg(zzow event, int kind) {
        return new zzuf(event, kind);
    }
}
