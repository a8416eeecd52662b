// A merged name: kotlin.LazyThreadSafetyMode's PUBLICATION (handing on to the real constant) as a
// destination uses it, and the app's safety mode of a report type, stored by its id (only the
// strict mode is known; any stored value reads as it).
package unnamed;

public enum SafetyMode {
    STRICT("strict");

    public static final kotlin.LazyThreadSafetyMode PUBLICATION = kotlin.LazyThreadSafetyMode.PUBLICATION;
    public final String id;

    SafetyMode(String id) {
        this.id = id;
    }

    public static SafetyMode fromId(String id) {
        return STRICT;
    }
}
