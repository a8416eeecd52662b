// Stands in for Compose's MutableFloatState under the speech model card's name: getProgress reads,
// setProgress writes; a snapshot state (ba3) underneath, so the card recomposes.
package unnamed;

public final class ProgressReporter {
    private final ba3 state = new ba3(0f);

    public float getProgress() {
        return (Float) state.getValue();
    }

    public void setProgress(float value) {
        state.setValue(value);
    }
}
