/*
 * Two-part key made of an Integer and any object, with value equality over both parts. It can
 * serve as a hash-map key. A null left part throws NullPointerException in equals and hashCode.
 */
package unnamed;

public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer num, Object obj) {
        this.left = num;
        this.right = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof JoinedKey) {
                JoinedKey joinedKey = (JoinedKey) obj;
                // Right parts are compared through LinkIconCache.areEqual, while left is compared
                // with its own equals.
                if (this.left.equals(joinedKey.left) && LinkIconCache.areEqual(this.right, joinedKey.right)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.left.hashCode() * 31;
        Object obj = this.right;
        // Enums hash by ordinal and a null right adds 0; for example, left 2 with right null gives
        // 2 × 31 + 0 = 62.
        return iHashCode + (obj instanceof Enum ? ((Enum) obj).ordinal() : obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
