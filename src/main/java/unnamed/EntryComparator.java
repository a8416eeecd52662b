/*
 * The app's comparators, chosen by kind. Kind 6 orders the recordings waiting on the watch by
 * their ids.
 */
package unnamed;

import java.util.Comparator;

public final class EntryComparator implements Comparator<Object> {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind != 6) {
            throw new IllegalStateException("no comparator of kind " + kind);
        }
        return String.valueOf(first).compareTo(String.valueOf(second));
    }
}
