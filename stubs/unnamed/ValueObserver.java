// Stands in for androidx.lifecycle.Observer under the name the app's MediatorLiveData copy uses.
package unnamed;

import androidx.lifecycle.Observer;

public interface ValueObserver extends Observer<Object> {
}
