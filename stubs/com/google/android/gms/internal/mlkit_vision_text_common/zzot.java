// Stands in for ML Kit's internal text-recognizer model type (thick or thin client) in its usage log.
package com.google.android.gms.internal.mlkit_vision_text_common;

public enum zzot {
    TYPE_THIN,
    TYPE_THICK
}
