// Stands in for protobuf-lite's InvalidProtocolBufferException inside ML Kit vision (an obfuscated Play services class).
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

public class zzbew extends java.io.IOException {
    public zzbew(String message) {
        super(message);
    }
}
