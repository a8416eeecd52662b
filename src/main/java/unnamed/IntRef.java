/*
 * Holds one mutable int that callers share by reference; toString prints the value and the
 * hashCode in base 16.
 */
package unnamed;

public final class IntRef {
   public int element;

   public IntRef() {
      this.element = 0;
   }

   @Override
   public final String toString() {
      int element = this.element;
      // For example, element 3 yields "IntRef(element = 3)@" followed by the hex hash digits.
      StringBuilder builder = new StringBuilder().append("IntRef(element = ").append(element);
      builder.append(")@");
      int hashCode = this.hashCode();
      CharCaseUtils.checkRadix(16);
      String hexString = Integer.toString(hashCode, 16);
      hexString.getClass();
      builder.append(hexString);
      hexString = builder.toString();
      return hexString;
   }
}
