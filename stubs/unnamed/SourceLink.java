// Stands in for MediatorLiveData.Source: a source and the observer its changes go to.
package unnamed;

public final class SourceLink implements ValueObserver {
    public final WatchedValue source;
    public final ValueObserver observer;

    public SourceLink(WatchedValue source, ValueObserver observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        observer.onChanged(value);
    }
}
