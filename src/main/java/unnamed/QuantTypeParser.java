/*
 * Parses a KV-cache type name into a QuantType (hands on to QuantType.parse).
 */
package unnamed;

public final class QuantTypeParser {
    public static QuantType parse(String text) {
        return QuantType.parse(text);
    }
}
