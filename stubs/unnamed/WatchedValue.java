// Stands in for androidx.lifecycle.LiveData under the name the app uses: hands on to the real one.
// attach/detach are observeForever/removeObserver, onStart/onStop are onActive/onInactive, and
// activeCount says whether any observer is active.
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class WatchedValue extends MutableLiveData<Object> {
    public int activeCount;

    public void attach(ValueObserver observer) {
        observeForever(observer);
    }

    public void detach(ValueObserver observer) {
        removeObserver(observer);
    }

    @Override
    protected final void onActive() {
        activeCount = 1;
        onStart();
    }

    @Override
    protected final void onInactive() {
        activeCount = 0;
        onStop();
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
