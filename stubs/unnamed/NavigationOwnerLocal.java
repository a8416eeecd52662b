// Stands in for LocalNavigationEventDispatcherOwner; nothing provides one here.
package unnamed;

public class NavigationOwnerLocal {
    public static final LocalKey KEY = new LocalKey(null);

    public static zv2 current(Composer composer) {
        return (zv2) composer.j(KEY);
    }
}
