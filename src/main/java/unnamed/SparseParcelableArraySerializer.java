/*
 * Serializer that stores a SparseArray of Parcelables directly in an Android Bundle. It works only
 * with the Bundle-backed decoder ix3 and encoder jx3, which supply the bundle and the current key,
 * and it rejects any other decoder or encoder.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelableArraySerializer implements t42 {
   public static final SparseParcelableArraySerializer INSTANCE = new SparseParcelableArraySerializer();
   public static final e44 descriptor = oy3.i("android.util.SparseArray<android.os.Parcelable>", new c44[0]);

    @Override
    public final SparseArray deserialize(zw0 decoder) {
        if(decoder instanceof ix3) {
            ix3 bundleDecoder = (ix3)decoder;
            Bundle bundle = bundleDecoder.R;
            bundle.getClass();
            String key = bundleDecoder.T;
            yc0 elementClass = go3.a(Parcelable.class);
            key.getClass();
            Class javaClass = elementClass.a;
            javaClass.getClass();
            SparseArray array;
            // API 34 and later use t2.g with the Parcelable class; earlier releases use the
            // untyped getSparseParcelableArray.
            if(Build.VERSION.SDK_INT >= 34) {
                array = t2.g(bundle, key, javaClass);
            } else {
                array = bundle.getSparseParcelableArray(key);
            }

            // A missing key yields null: rx3.g reports it with the key, and throw null raises a
            // NullPointerException should that call return.
            if(array == null) {
                rx3.g(key);
                throw null;
            }
            return array;
        }

        // Any other decoder is rejected with a message built from the descriptor name and the
        // decoder; null is returned only if invalidArgument returns.
        CoroutineErrors.invalidArgument(sk2.n(descriptor.a, decoder));
        return null;
    }

   @Override
   public final c44 getDescriptor() {
      return descriptor;
   }

    @Override
    public final void serialize(ba1 encoder, Object value) {
        this.writeArray(encoder, (SparseArray) value);
    }

    public final void writeArray(ba1 encoder, SparseArray array) {
        array.getClass();
        if (encoder instanceof jx3) {
            jx3 bundleEncoder = (jx3) encoder;
            Bundle bundle = bundleEncoder.a;
            String key = bundleEncoder.c;
            key.getClass();
            bundle.putSparseParcelableArray(key, array);
        } else {
            CoroutineErrors.invalidArgument(sk2.p(descriptor.a, encoder));
        }
    }
}
