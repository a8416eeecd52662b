/*
 * Resumes a suspended ClientRepository.load call: it stores the resumed value, sets label's top
 * bit, and calls load again with itself. The suspension marker is passed straight back, and any
 * other result is wrapped in a ResultBox.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendContinuation extends ContinuationBase {
    public Object result;
    public final ClientRepository repository;
    public int label;

    public SuspendContinuation(ClientRepository clientRepository, ContinuationBase continuation) {
        super(continuation);
        this.repository = clientRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable load = this.repository.load(null, null, null, 0L, this);
        if (load == SuspendState.COROUTINE_SUSPENDED) {
            return load;
        }
        return new ResultBox(load);
    }
}
