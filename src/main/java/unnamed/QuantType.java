/*
 * A KV-cache element type of the llama engine; value is the name the native side takes.
 */
package unnamed;

import java.util.Locale;

public enum QuantType {
    F16("f16"),
    Q4_0("q4_0"),
    Q8_0("q8_0"),
    TQ3_0("tq3_0");

    public final String value;

    QuantType(String value) {
        this.value = value;
    }

    /** The type named by text (trimmed, any case); text naming no type gives F16, the unquantized cache. */
    public static QuantType parse(String text) {
        String name = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        for (QuantType type : values()) {
            if (type.value.equals(name)) {
                return type;
            }
        }
        return F16;
    }
}
