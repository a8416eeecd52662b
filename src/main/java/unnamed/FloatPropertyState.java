/*
 * Wraps a FloatHolder, forwarding density and font scale to it, and records float property values
 * in the holder's PropertyStore, creating the store on first use. The store keeps keys, values and
 * flag bytes in three parallel arrays that share one index and a size count.
 */
package unnamed;

import java.util.Arrays;

public final class FloatPropertyState implements DensityScale {
    public final FloatHolder state;
    public long maxKey = 0;
    public long minKey = 9223372034707292159L;
    public boolean dirty;

    public FloatPropertyState(FloatHolder floatHolder) {
        this.state = floatHolder;
    }

    @Override
    public final float getFontScale() {
        return this.state.getFontScale();
    }

    @Override
    public final float getDensity() {
        return this.state.getDensity();
    }

    public final void setValue(PropertyKey propertyKey, float f) {
        FloatHolder floatHolder = this.state;
        PropertyStore propertyStore = floatHolder.store;
        if (propertyStore == null) {
            propertyStore = new PropertyStore();
            floatHolder.store = propertyStore;
        }
        int binarySearch = SetFactoryKt.binarySearch((PropertyKey[]) propertyStore.keys, propertyKey);
        if (binarySearch >= 0) {
            float[] values = (float[]) propertyStore.values;
            // An unchanged value only resets flag 2 to 0 and leaves other flags alone. A changed
            // value overwrites the old one and sets flag 1.
            if (values[binarySearch] == f) {
                byte[] flags = (byte[]) propertyStore.flags;
                if (flags[binarySearch] == 2) {
                    flags[binarySearch] = 0;
                    return;
                }
                return;
            }
            values[binarySearch] = f;
            ((byte[]) propertyStore.flags)[binarySearch] = 1;
            return;
        }
        int i = propertyStore.size;
        PropertyKey[] keys = (PropertyKey[]) propertyStore.keys;
        // A new key is appended at index size with flag 3. When the arrays are full, all three
        // grow to double length together, for example 8 to 16, which keeps their indexes aligned.
        if (i == keys.length) {
            int i2 = i * 2;
            propertyStore.keys = (PropertyKey[]) Arrays.copyOf(keys, i2);
            propertyStore.values = Arrays.copyOf((float[]) propertyStore.values, i2);
            propertyStore.flags = Arrays.copyOf((byte[]) propertyStore.flags, i2);
        }
        ((PropertyKey[]) propertyStore.keys)[i] = propertyKey;
        ((byte[]) propertyStore.flags)[i] = 3;
        ((float[]) propertyStore.values)[i] = f;
        propertyStore.size++;
    }
}
