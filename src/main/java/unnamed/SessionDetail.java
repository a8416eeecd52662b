/*
 * A serializable destination identified by a session id, with equality, hashCode and toString all
 * based on that id.
 */
package unnamed;

import com.ixvenix.psyclock.mobile.presentation.Dest$SessionDetail$$serializer;

@SerializableClass
public final class SessionDetail implements Destination {
    public static final SessionDetailCompanion Companion = new SessionDetailCompanion();
    public final String sessionId;

    public SessionDetail(int i, String str) {
        // Bit 0 of the mask marks sessionId as present; for example, mask 1 stores str, while mask
        // 0 throws a missing-field error that uses the serializer's descriptor.
        if (1 == (i & 1)) {
            this.sessionId = str;
        } else {
            AbstractFragment.throwMissingFieldException(i, 1, Dest$SessionDetail$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SessionDetail)) {
                return false;
            }
            if (!LinkIconCache.areEqual(this.sessionId, ((SessionDetail) obj).sessionId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return PathUtils.concat("SessionDetail(sessionId=", this.sessionId, ")");
    }

    public SessionDetail(String str) {
        // Calling getClass() on str throws for null, so this constructor never stores a null
        // sessionId.
        str.getClass();
        this.sessionId = str;
    }
}
