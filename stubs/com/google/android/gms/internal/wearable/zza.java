// Stands in for Play services' binder proxy base (an IInterface over a remote binder and its descriptor).
package com.google.android.gms.internal.wearable;

import android.os.IBinder;
import android.os.IInterface;

public class zza implements IInterface {
    private final IBinder remote;
    public final String descriptor;

    public zza(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
