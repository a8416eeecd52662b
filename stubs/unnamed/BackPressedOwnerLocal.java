// Stands in for LocalOnBackPressedDispatcherOwner; nothing provides one here.
package unnamed;

public class BackPressedOwnerLocal {
    public static final LocalKey KEY = new LocalKey(null);

    public static q03 current(Composer composer) {
        return (q03) composer.j(KEY);
    }
}
