/*
 * Immutable value that pairs an owner object with a long key. Equality, hashing and the text form
 * all use both fields. The owner must not be null, because equals and hashCode call its own
 * methods.
 */
package unnamed;

public final class BackHandlerInfo {
    public final Object owner;
    public final long compositeKey;

    public BackHandlerInfo(Object owner, long compositeKey) {
        this.owner = owner;
        this.compositeKey = compositeKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BackHandlerInfo) {
                BackHandlerInfo that = (BackHandlerInfo) other;
                if (owner.equals(that.owner) && compositeKey == that.compositeKey) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The owner's hash is multiplied by 31 and the key's hash is added. For example, an owner
        // hashing to 1 with key 2 gives 31 + 2 = 33.
        int result = owner.hashCode() * 31;
        return Long.hashCode(compositeKey) + result;
    }

    @Override
    public final String toString() {
        return "BackHandlerInfo(owner=" + owner + ", compositeKey=" + compositeKey + ")";
    }
}
