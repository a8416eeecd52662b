/*
 * Holds the suspended state of CharCaseUtils.collectWith. On resume it stores the event, sets the
 * top state bit and re-enters collectWith with itself.
 */
package unnamed;

public final class FlowSubscriber extends ContinuationImpl {

    public FlowCollectorState collector; public Consumer2 sharedFlow;
    public boolean started; public boolean closed;
    public Object lastEvent;
    public int stateBits;


    public FlowSubscriber(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object event) {
        lastEvent = event;
        this.stateBits |= 0x80000000;
        return CharCaseUtils.collectWith(this, null, null, false, false);
    }
}
