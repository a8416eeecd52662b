/*
 * Holds the state of a suspended owner.b call: on resume it stores the result, sets the sign bit
 * of label and calls owner.b(0.0f, this) again.
 */
package unnamed;

public final class ResumeContinuation4 extends ur0 {
    public Object result;
    public int label;
    public final Owner owner;

    public ResumeContinuation4(Owner owner, ur0 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(0.0f, this);
    }
}
