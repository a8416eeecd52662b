/*
 * The confirmed actions of two confirmation dialogs (CaseDispatchAction cases 0 and 4), chosen by
 * kind: 8 stops the session timer and clears the running flag it was given; 10 deletes the client
 * whose id the state holds.
 */
package unnamed;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class PairCallback implements ym1 {
    public final int kind;
    public final Object first;
    public final ju2 state;

    public PairCallback(int kind, Object first, ju2 state) {
        this.kind = kind;
        this.first = first;
        this.state = state;
    }

    @Override
    public Object invoke() {
        if (kind == 8) {
            ((Timer) first).stop();
            state.setValue(Boolean.FALSE);
        } else {
            ClientRepository repository = (ClientRepository) first;
            Long clientId = (Long) state.getValue();
            if (clientId != null) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> repository.deleteClient(clientId, continuation));
                state.setValue(null);
            }
        }
        return Unit.INSTANCE;
    }
}
