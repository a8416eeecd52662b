/*
 * Holds an optional span style and paragraph style as one value, with equality and hashing over
 * both fields.
 */
package unnamed;

public final class PlatformTextStyle {
   public final vd3 spanStyle;
   public final kd3 paragraphStyle;

   public PlatformTextStyle(vd3 spanStyle, kd3 paragraphStyle) {
      this.spanStyle = spanStyle;
      this.paragraphStyle = paragraphStyle;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof PlatformTextStyle)) {
         return false;
      } else {
         PlatformTextStyle style = (PlatformTextStyle)other;
         // Paragraph styles are compared first, and span styles only when those match, both
         // through r12.m.
         if(!r12.m(this.paragraphStyle, style.paragraphStyle)) {
            return false;
         } else {
            return r12.m(this.spanStyle, style.spanStyle);
         }
      }
   }

    @Override
    public final int hashCode() {
        int paragraphHash = 0;
        vd3 span = this.spanStyle;
        int hash;
        if (span != null) {
            hash = span.hashCode();
        } else {
            hash = 0;
        }

        // Computes 31 * spanHash + paragraphHash, with a null style counting as 0; a span hash of
        // 2 and a paragraph hash of 5 give 67.
        hash *= 31;
        kd3 paragraph = this.paragraphStyle;
        if (paragraph != null) {
            paragraphHash = paragraph.hashCode();
        }

        return hash + paragraphHash;
    }

   @Override
   public final String toString() {
      // Prints both styles through their own toString.
      return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ')';
   }
}
