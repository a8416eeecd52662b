/*
 * Continuation used to resume TextExtractor.extractText: it stores the resumed value and calls the
 * method again with itself.
 */
package unnamed;

public final class ResumeContinuation3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final TextExtractor owner;

    public ResumeContinuation3(TextExtractor textExtractor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = textExtractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // The null and false arguments are passed on re-entry; extractText receives its data
        // through this continuation.
        return this.owner.extractText(null, null, false, this);
    }
}
