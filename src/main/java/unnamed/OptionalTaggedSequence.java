/*
 * Encodes version, algorithm and the optional parameters as a DER SEQUENCE in that fixed order.
 */
package unnamed;

public final class OptionalTaggedSequence extends Encodable {

    public ASN1Integer version;

    public AlgorithmIdentifier algorithm;

    public ASN1Sequence parameters;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Capacity 3 covers the two required elements plus the optional one.
        ASN1EncodableVector aSN1EncodableVector = new ASN1EncodableVector(3);
        aSN1EncodableVector.add(this.version);
        aSN1EncodableVector.add(this.algorithm);
        ASN1Sequence aSN1Sequence = this.parameters;
        // When parameters is null, the sequence has only two elements.
        if (aSN1Sequence != null) {
            // optional element, implicitly tagged [0]
            aSN1EncodableVector.add(new ASN1TaggedObject(false, 0, aSN1Sequence, 0));
        }
        return new DERSequence(aSN1EncodableVector);
    }
}
