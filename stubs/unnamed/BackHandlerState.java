// Stands in for a back handler's state: whether it is enabled and the handler it runs.
package unnamed;

public class BackHandlerState {
    public final bt0 scope;
    public final RestartKey key;
    public boolean enabled;
    public on1 handler;

    public BackHandlerState(bt0 scope, RestartKey key) {
        this.scope = scope;
        this.key = key;
    }
}
