// Stands in for protobuf-lite's InvalidProtocolBufferException inside ML Kit text recognition (an obfuscated Play services class).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zbuq extends java.io.IOException {
    public zbuq(String message) {
        super(message);
    }
}
