/*
 * Decodes and re-encodes an ASN.1 sequence made of a version integer, an optional tagged parameter
 * block and an octet string. The constructor accepts exactly two or three elements and fails on
 * any other count. toPrimitive writes the fields back in the same order, adding the tag-0 element
 * only when tag is non-null.
 */
package unnamed;

public final class VersionedSequence extends AsnObject {
  public final AsnInteger version;

  public final byte[] signature;

  public final TaggedParameters tag;

  public VersionedSequence(AsnSequence sequence) {
    super();
    if (sequence.size() == 2) {
      this.version = AsnInteger.from(sequence.elementAt(0));
      this.signature = AsnOctetString.from(sequence.elementAt(1)).octets;
      this.tag = null;
    } else if (sequence.size() == 3) {
      this.version = AsnInteger.from(sequence.elementAt(0));
      AsnEncodable variant = sequence.elementAt(1);
      this.tag = TaggedParameters.from(AsnSequence.fromTagged(AsnTaggedObject.from(variant), false));
      this.signature = AsnOctetString.from(sequence.elementAt(2)).octets;
    } else {
      ErrorUtils.fail(sequence.size(), "unknown sequence length: ");
      throw null;
    }
  }

  @Override
  public AsnPrimitive toPrimitive() {
    AsnEncodableVector v = new AsnEncodableVector(3);
    v.add(this.version);
    if (this.tag != null) {
      v.add(new DerTaggedObject(false, 0, this.tag, 1));
    }

    v.add(new DerOctetString(this.signature));
    DerSequence result = new DerSequence(v, 0);
    result.encodedLength = -1;
    return result;
  }
}
