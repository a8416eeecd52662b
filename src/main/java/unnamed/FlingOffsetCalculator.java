/*
 * Adjusts a decay target so a fling ends on an item boundary. Targets that cross the bound are
 * stepped by item size from the current offset; other cases snap back.
 */
package unnamed;

public final class FlingOffsetCalculator implements DecayCalculator {
	public final SizedItem item;
	public final DecayCalculator decay;

	public FlingOffsetCalculator(SizedItem item, DecayCalculator decay) {
		this.item = item;
		this.decay = decay;
	}

	@Override
	public final float calculate(float velocity, float density, float decayFactor) {
		float v = this.decay.calculate(velocity, density, decayFactor);
		boolean willCrossBound;
		if (velocity > 0f) {
			willCrossBound = (velocity + density) > decayFactor;
		} else {
			willCrossBound = (velocity + density) <= 0f;
		}
		float appliedDecay = v;
		if (Math.abs(appliedDecay) != 0f && willCrossBound) {
			float offset = item.offset * -1f;
			// Steps whole item sizes toward the target until reaching or passing it. Offset 30,
			// size 100 and target 250 give -30, 70, 170, then 270.
			while (appliedDecay > 0f && offset < appliedDecay) {
				offset += (float) item.getSize();
			}
			while (appliedDecay < 0f && offset > appliedDecay) {
				offset -= (float) item.getSize();
			}
			return offset;
		}
		if (Math.abs(item.offset) < 1e-06) {
			return 0f;
		}
		float offset2 = item.offset * -1f;
		// In reverse, one item size is added before bounding to plus or minus decayFactor.
		if (((Boolean) item.reverse.getValue()).booleanValue()) {
			offset2 += (float) item.getSize();
		}
		return CollectionUtils.clamp(offset2, -decayFactor, decayFactor);
	}
}
