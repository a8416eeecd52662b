// Stands in for Tink's ProtoKeySerialization: a key's type URL, serialized value (ProtoBytes),
// output prefix type (PrefixType) and id requirement (Integer or null).
package unnamed;

public final class KeySerialization {
    public final Object typeUrl;
    public final Object value;
    public final Object outputPrefixType;
    public final Object idRequirement;

    public KeySerialization(String typeUrl, ProtoBytes value, PrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
