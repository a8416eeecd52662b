/*
 * One set of llama context options to try when loading a model: the K and V cache types, flash
 * attention and KQV offload. Equal options are tried once.
 */
package unnamed;

import java.util.Objects;

public class ContextOptions {
    public final QuantType cacheTypeK;
    public final QuantType cacheTypeV;
    public final boolean flashAttention;
    public final boolean offloadKqv;

    public ContextOptions(QuantType cacheTypeK, QuantType cacheTypeV, boolean flashAttention, boolean offloadKqv) {
        this.cacheTypeK = cacheTypeK;
        this.cacheTypeV = cacheTypeV;
        this.flashAttention = flashAttention;
        this.offloadKqv = offloadKqv;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ContextOptions)) {
            return false;
        }
        ContextOptions o = (ContextOptions) other;
        return cacheTypeK == o.cacheTypeK && cacheTypeV == o.cacheTypeV && flashAttention == o.flashAttention && offloadKqv == o.offloadKqv;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cacheTypeK, cacheTypeV, flashAttention, offloadKqv);
    }

}
