/*
 * Supplies a Density, a packed long size and a ConstraintSet from getLayoutDirection.
 */
package unnamed;

public interface LayoutMetrics {
   Density getMetrics();

   long getPackedSize();

   ConstraintSet getLayoutDirection();
}
