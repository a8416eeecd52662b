/*
 * Message type with a bit field, a string value defaulting to empty and a list of CheckpointItem
 * entries. A single default instance is registered with zzeh when the class loads. zzg hands out
 * that instance, new instances, builders and field metadata.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class CheckpointMessage extends zzeh implements zzfn {
    private static final CheckpointMessage DEFAULT_INSTANCE = new CheckpointMessage();
    private int bitField0;
    private String value = "";
    private zzeo items = zzeh.zzP();

    static {
        zzeh.zzV(CheckpointMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zzg(int methodToInvoke, Object arg0, Object arg1) {
        // Dispatch on methodToInvoke: 1 returns the byte 1, 3 returns zzS metadata, 4 a new empty
        // message, 5 a builder over the default instance, 6 the default instance itself; 2 and any
        // other value return null.
        int index = methodToInvoke - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new CheckpointMessageBuilder(DEFAULT_INSTANCE);
                }
                return new CheckpointMessage();
            }
            Object[] objects = {"", "", "", CheckpointItem.class};
            return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
