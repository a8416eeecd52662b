// Stands in for the back handler's pair of dispatchers (navigation event, back pressed).
package unnamed;

public class BackCallbackState {
    public final Object navigationDispatcher;
    public final Object backDispatcher;

    public BackCallbackState(Object navigationDispatcher, Object backDispatcher) {
        this.navigationDispatcher = navigationDispatcher;
        this.backDispatcher = backDispatcher;
    }
}
