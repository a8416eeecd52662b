/*
 * The switch table LlamaConfigLoader reads for a parsed cache type: case 1 is TQ3_0 (the engine
 * has no such cache, so the default is kept); every other type is case 0.
 */
package unnamed;

public final class QuantTypeMappings {
    public static final int[] $SwitchMap$unnamed$QuantType = new int[QuantType.values().length];

    static {
        $SwitchMap$unnamed$QuantType[QuantType.TQ3_0.ordinal()] = 1;
    }
}
