// Stands in for ML Kit's internal script of a text recognizer (its usage log names it).
package com.google.android.gms.internal.mlkit_vision_text_common;

public enum zzsb {
    LATIN
}
