// Stands in for ML Kit's internal usage logger. Nothing leaves the device: events are dropped.
package com.google.android.gms.internal.mlkit_vision_text_common;

public final class zzuc {
    public void zzd(zzuf event, zzov name) {
    }
}
