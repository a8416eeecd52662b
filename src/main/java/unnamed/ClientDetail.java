/*
 * A serializable destination identified by a client id, with equality, hashCode and toString all
 * based on that id.
 */
package unnamed;

import com.ixvenix.psyclock.mobile.presentation.Dest$ClientDetail$$serializer;

@SerializableClass
public final class ClientDetail implements Destination {
    public final long clientId;

    public ClientDetail(int seenMask, long clientId) {
        // Bit 0 of the mask marks clientId as read; without it the serializer's descriptor names
        // the missing field.
        if ((seenMask & 1) != 1) {
            AbstractFragment.throwMissingFieldException(seenMask, 1, Dest$ClientDetail$$serializer.INSTANCE.getDescriptor());
        }
        this.clientId = clientId;
    }

    public ClientDetail(long clientId) {
        this.clientId = clientId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClientDetail && ((ClientDetail) other).clientId == clientId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(clientId);
    }

    @Override
    public String toString() {
        return "ClientDetail(clientId=" + clientId + ")";
    }
}
