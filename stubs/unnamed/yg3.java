// Stands in for the DataStore preferences proto Value (PreferencesProto.Value); hands on to the real one.
package unnamed;

import androidx.datastore.preferences.PreferencesProto;

public final class yg3 {
    /**
     * Unlike the public PreferencesProto.Value, which is a built message, this stub wraps its
     * Builder, so the static setters change it in place and the getters read the latest values.
     */
    final PreferencesProto.Value.Builder value;

    yg3(PreferencesProto.Value.Builder value) {
        this.value = value;
    }

    public static ProtoLiteBuilder D() {
        return new ProtoLiteBuilder(new yg3(PreferencesProto.Value.newBuilder()));
    }

    // The value case as 1 + its ordinal (0 would be none), as the serializer's table reads it.
    public int C() {
        return value.getValueCase().ordinal() + 1;
    }

    public boolean t() { return value.getBoolean(); }
    public float x() { return value.getFloat(); }
    public double w() { return value.getDouble(); }
    public int y() { return value.getInteger(); }
    public long z() { return value.getLong(); }
    public String A() { return value.getString(); }
    public wg3 B() { return new wg3(value.getStringSet().getStringsList()); }
    public l10 u() { return new l10(value.getBytes()); }

    public static void q(yg3 message, boolean v) { message.value.setBoolean(v); }
    public static void r(yg3 message, float v) { message.value.setFloat(v); }
    public static void o(yg3 message, double v) { message.value.setDouble(v); }
    public static void s(yg3 message, int v) { message.value.setInteger(v); }
    public static void l(yg3 message, long v) { message.value.setLong(v); }
    public static void m(yg3 message, String v) { message.value.setString(v); }

    public static void n(yg3 message, wg3 set) {
        message.value.setStringSet(PreferencesProto.StringSet.newBuilder().addAllStrings(set.strings));
    }

    public static void p(yg3 message, l10 bytes) { message.value.setBytes(bytes.bytes); }
}
