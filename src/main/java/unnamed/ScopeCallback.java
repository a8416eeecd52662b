/*
 * The confirmed action of a confirmation dialog (CaseDispatchAction case 3), kind 5: on the
 * screen's scope, deletes the client whose id the state holds and clears the state.
 */
package unnamed;

public final class ScopeCallback implements ym1 {
    public final bt0 scope;
    public final ju2 state;
    public final AppDependencies dependencies;
    public final int kind;

    public ScopeCallback(bt0 scope, ju2 state, AppDependencies dependencies, int kind) {
        this.scope = scope;
        this.state = state;
        this.dependencies = dependencies;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Long clientId = (Long) state.getValue();
        if (clientId != null) {
            ClientRepository repository = (ClientRepository) dependencies.schemaRegistry;
            CoroutineLauncher.launch(scope, null, null, (scopeArg, continuation) -> repository.deleteClient(clientId, (kotlin.coroutines.Continuation) continuation), 3);
            state.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
