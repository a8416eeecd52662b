// Stands in for androidx.lifecycle.MutableLiveData under the name the app uses.
package unnamed;

public class MutableObservable extends WatchedValue {
}
