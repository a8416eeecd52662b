/*
 * Equality and hash code depend only on the extras map, and toString prints that map.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {

    public final LinkedHashMap extras = new LinkedHashMap();

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CreationExtras)) return false;
        Object that = other;
        return LinkIconCache.areEqual(this.extras, ((CreationExtras) that).extras);
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
