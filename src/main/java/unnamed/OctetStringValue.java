/*
 * Wraps a byte array as a primitive ASN.1 value. getText and toString both render it through
 * ByteStrings.fromBytes, and equality and hashing go by the array's contents. encodeTo and
 * getEncodedLength agree because both work from the same bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue extends AsnPrimitive implements AsnString {
   public final byte[] bytes;

   public OctetStringValue(byte[] bytes) {
      // The array is stored as passed, so later changes the caller makes to it change this value's
      // text, equality, hash and encoding.
      this.bytes = bytes;
   }

   @Override
   public final String getText() {
      return ByteStrings.fromBytes(this.bytes);
   }

   @Override
   public final String toString() {
      return ByteStrings.fromBytes(this.bytes);
   }

   @Override
   public final boolean equalsValue(AsnPrimitive other) {
      if (!(other instanceof OctetStringValue)) {
         return false;
      }
      OctetStringValue octetStringValue = (OctetStringValue) other;
      byte[] ownBytes = this.bytes;
      byte[] otherBytes = octetStringValue.bytes;
      // This compares contents, so two instances over different arrays that hold equal bytes are
      // equal.
      return Arrays.equals(ownBytes, otherBytes);
   }

   @Override
   public final int hashCode() {
      byte[] ownBytes = this.bytes;
      return ArrayUtils.hashBytes(ownBytes);
   }

   @Override
   public final boolean isConstructed() {
      return false;
   }

   @Override
   public final void encodeTo(AsnOutputStream out, boolean withTag) throws IOException {
      // universal tag number 20
      out.writeEncoded(20, withTag, this.bytes);
   }

   @Override
   public final int getEncodedLength(boolean withTag) {
      return AsnOutputStream.encodedLength(this.bytes.length, withTag);
   }
}
