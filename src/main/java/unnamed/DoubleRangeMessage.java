/*
 * Message type that carries two doubles, read by getRangeMin and getRangeMax, plus a bit field,
 * and has one shared default instance. The static block creates that instance and registers it
 * with the zzeh base class. zzg answers numbered requests from that base class: it returns the
 * cached flag, creates a fresh instance or a MessageBuilder, or returns the default.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class DoubleRangeMessage extends zzeh implements zzfn {
    private static final DoubleRangeMessage DEFAULT_INSTANCE;
    /**
     * Starts at 2. The default branch of zzg overwrites it with 0 or 1, and zzg(1, ...) returns
     * it.
     */
    private byte memoizedIsInitialized = 2;
    private int bitField0_;
    private double rangeMin_;
    private double rangeMax_;

    static {
        DoubleRangeMessage doubleRangeMessage = new DoubleRangeMessage();
        DEFAULT_INSTANCE = doubleRangeMessage;
        zzeh.zzV(DoubleRangeMessage.class, doubleRangeMessage);
    }

    public static DoubleRangeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final double getRangeMin() {
        return this.rangeMin_;
    }

    public final double getRangeMax() {
        return this.rangeMax_;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh
    public final Object zzg(int method, Object arg1, Object arg2) {
        // The code is shifted down by one. For example, zzg(4, ...) reaches case 3 and returns a
        // fresh instance, while codes 2 and 7 fall through to the default branch.
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DoubleRangeMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any non-null arg1 records 1; a null arg1 records 0.
                this.memoizedIsInitialized = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
