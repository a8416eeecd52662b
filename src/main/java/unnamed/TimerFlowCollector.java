/*
 * Holds the suspended state of DeleteIcon.process. On resume it stores the result, sets the top
 * label bit and calls process again with itself.
 */
package unnamed;

import java.util.Iterator;

public final class TimerFlowCollector extends ContinuationImpl {
    public int label;
    public Iterator L$0;
    public Object result;

    public TimerFlowCollector(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return DeleteIcon.process(null, this);
    }
}
