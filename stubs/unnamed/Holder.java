// Stands in for Compose's semantics AccessibilityAction as the translation code reads it: its callback.
package unnamed;

public class Holder {
    public Object callback;
}
