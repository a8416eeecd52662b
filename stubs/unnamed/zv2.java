// Stands in for androidx.navigationevent's NavigationEventDispatcherOwner.
package unnamed;

public interface zv2 {
    Object a();
}
