// Stands in for protobuf-lite's InvalidProtocolBufferException inside the Wearable API (an obfuscated Play services class).
package com.google.android.gms.internal.wearable;

public class zzcx extends java.io.IOException {
    public zzcx(String message) {
        super(message);
    }
}
