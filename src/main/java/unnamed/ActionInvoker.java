/*
 * Holds a single BiFunction action, set once at construction.
 */
package unnamed;

public final class ActionInvoker {

    public final BiFunction action;

    public ActionInvoker(BiFunction action) {
        this.action = action;
    }
}
