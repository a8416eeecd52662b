/*
 * Decodes a Parcelable array. An ix3 reader gets the array straight from its Bundle under its
 * current key, while any other reader is handed to CoroutineErrors.o with the array descriptor.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class v93 implements ObjectSerializer {
    public static final e44 PARCELABLE_ARRAY_DESCRIPTOR = StringResources.i("kotlin.Array<android.os.Parcelable>", new c44[0]);

    public static Parcelable[] readParcelableArray(zw0 reader) {
        if (reader instanceof ix3) {
            ix3 bundleDecoder = (ix3) reader;
            Bundle bundle = bundleDecoder.R;
            bundle.getClass();
            String key = bundleDecoder.T;
            yc0 elementType = go3.a(Parcelable.class);
            key.getClass();
            Class elementClass = elementType.a;
            elementClass.getClass();
            Parcelable[] parcelables;
            // API 34 and above pass the element class to t2.c; older versions use the untyped
            // getParcelableArray. A missing array goes to rx3.g and then throw null, so this
            // branch never returns null.
            if (Build.VERSION.SDK_INT >= 34) {
                parcelables = (Parcelable[]) t2.c(bundle, key, elementClass);
            } else {
                parcelables = bundle.getParcelableArray(key);
            }
            if (parcelables == null) {
                parcelables = null;
            }
            if (parcelables == null) {
                rx3.g(key);
                throw null;
            }
            return parcelables;
        }
        CoroutineErrors.o(DelayHelper.n(v93.PARCELABLE_ARRAY_DESCRIPTOR.a, reader));
        return null;
    }
}
