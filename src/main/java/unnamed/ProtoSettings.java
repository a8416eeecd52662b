/*
 * Protobuf-lite message class with one default instance, created and registered in the static
 * block, that newBuilder and zzb hand out. zzb dispatches on its first argument to return an
 * initialized marker, schema info, a new instance, a builder or the default instance.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class ProtoSettings extends zzbel implements zzbft {
    // Field names are resolved reflectively through the message schema.
    private static final ProtoSettings zzb;
    private int zzd;
    private int zze = 1;
    private boolean zzf;

    static {
        ProtoSettings protoSettings = new ProtoSettings();
        zzb = protoSettings;
        zzbel.zzR(ProtoSettings.class, protoSettings);
    }

    public static ProtoSettingsBuilder newBuilder() {
        return (ProtoSettingsBuilder) zzb.zzB();
    }

    public static void setStatusDefault(ProtoSettings settings) {
        settings.zze = 1;
        // Besides storing 1, sets the lowest bit of the zzd mask while keeping its other bits.
        settings.zzd |= 1;
    }

    @Override
    public final Object zzb(int i, Object obj, Object obj2) {
        // Subtracting one maps arguments: 1 returns byte 1, 3 the message info, 4 a new instance,
        // 5 a builder, 6 the default instance; anything else, including 2, returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] newMessageInfo = {"", "", EnumVerifiers.STATUS, ""};
                return zzbel.zzO(zzb, "", newMessageInfo);
            }
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        return null;
                    }
                    return zzb;
                }
                return new ProtoSettingsBuilder(zzb);
            }
            return new ProtoSettings();
        }
        return (byte) 1;
    }
}
