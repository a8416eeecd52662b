/*
 * Contract for a float range with a minimum and maximum, plus start and end offsets computed
 * against a ConstraintSet.
 */
package unnamed;

public interface RangeProvider {
	float getMinimum();

	float getMaximum();

	float getStartOffset(ConstraintSet constraintSet);

	float getEndOffset(ConstraintSet constraintSet);
}
