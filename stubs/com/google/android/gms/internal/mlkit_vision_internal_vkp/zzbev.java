// Stands in for protobuf-lite's InvalidWireTypeException inside ML Kit vision (an obfuscated Play services class).
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

public class zzbev extends zzbew {
    public zzbev(String message) {
        super(message);
    }
}
