// Stands in for protobuf-lite's InvalidProtocolBufferException inside ML Kit barcode scanning (an obfuscated Play services class).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class zzer extends java.io.IOException {
    public zzer(String message) {
        super(message);
    }
}
