// Stands in for ML Kit's internal usage-log event name.
package com.google.android.gms.internal.mlkit_vision_text_common;

public enum zzov {
    ON_DEVICE_TEXT_CREATE
}
