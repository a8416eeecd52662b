/*
 * A protobuf-lite message with a flag, a string label and a repeated list, built on the library's
 * generated-message base class. The static block creates the shared default instance and registers
 * it with the base class, so dispatch can later return it.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class ModelInfoProto extends zzbel implements zzbft {
    private static final ModelInfoProto DEFAULT_INSTANCE;
    private int bitField;
    private boolean flagged;
    private String label_ = "";
    private zzbet items = zzbel.zzL();

    static {
        ModelInfoProto modelInfoProto = new ModelInfoProto();
        DEFAULT_INSTANCE = modelInfoProto;
        zzbel.zzR(ModelInfoProto.class, modelInfoProto);
    }

    // Dispatches on the requested operation kind (one-based).
    @Override // com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel
    public final Object zzb(int i, Object obj, Object obj2) {
        // Subtracting one makes the kinds zero-based: 0 gives byte 1, 2 gives message info built
        // from the default, 3 a fresh instance, 4 a builder, 5 the default, and anything else
        // null.
        int kind = i - 1;
        if (kind == 0) {
            return (byte) 1;
        }
        if (kind == 2) {
            Object[] objects = {"", "", "", ""};
            return zzbel.zzO(DEFAULT_INSTANCE,
                    "", objects);
        }
        if (kind == 3) {
            return new ModelInfoProto();
        }
        if (kind == 4) {
            return new ModelInfoProtoBuilder(DEFAULT_INSTANCE);
        }
        if (kind == 5) {
            return DEFAULT_INSTANCE;
        }
        return null;
    }
}
