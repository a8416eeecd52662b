// The eight values of a session as its export dialog shows them, copied into the dialog's states.
package unnamed;

/**
 * Each field is final and set once from the constructor argument at the same position; being typed
 * Object, every reader must cast it back.
 */
public final class ExportSnapshot {
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final Object fourthValue;
    public final Object fifthValue;
    public final Object sixthValue;
    public final Object seventhValue;
    public final Object eighthValue;

    /**
     * Argument order is field order: swapping two arguments still compiles and fills the wrong
     * dialog state.
     */
    public ExportSnapshot(Object firstValue, Object secondValue, Object thirdValue, Object fourthValue, Object fifthValue, Object sixthValue, Object seventhValue, Object eighthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
    }
}
