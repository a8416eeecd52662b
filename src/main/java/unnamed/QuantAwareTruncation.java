/*
 * The KV-cache types under the name LocalLlmManager uses; hands on to QuantType.
 */
package unnamed;

public final class QuantAwareTruncation {
    public static final QuantType F16 = QuantType.F16;
    public static final QuantType Q4_0 = QuantType.Q4_0;
    public static final QuantType Q8_0 = QuantType.Q8_0;
    public static final QuantType TQ3_0 = QuantType.TQ3_0;

    public static QuantType parse(String text) {
        return QuantType.parse(text);
    }
}
