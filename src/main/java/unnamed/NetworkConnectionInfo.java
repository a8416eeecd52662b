/*
 * Value object that pairs a network type with a mobile subtype, either of which may be null. It
 * gives both fields equality, a matching hash code and a string form.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfo {
    public final ConnectionNetworkType networkType;
    public final MobileNetworkSubtype mobileSubtype;

    public NetworkConnectionInfo(ConnectionNetworkType networkType, MobileNetworkSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    /**
     * Both fields are compared, and two nulls count as equal. The argument is accepted as any
     * `ConnectionInfo` and then read as a `NetworkConnectionInfo`.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConnectionInfo) {
            ConnectionInfo other = (ConnectionInfo) obj;
            ConnectionNetworkType type = this.networkType;
            if (type != null ? type.equals(((NetworkConnectionInfo) other).networkType) : ((NetworkConnectionInfo) other).networkType == null) {
                MobileNetworkSubtype subtype = this.mobileSubtype;
                MobileNetworkSubtype otherSubtype = ((NetworkConnectionInfo) other).mobileSubtype;
                if (subtype != null ? subtype.equals(otherSubtype) : otherSubtype == null) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        ConnectionNetworkType type = this.networkType;
        // A null field contributes 0. The type's hash is XORed with 1000003 and multiplied by it,
        // with int overflow wrapping, and then the subtype's hash is XORed in.
        int hashCode = ((type == null ? 0 : type.hashCode()) ^ 1000003) * 1000003;
        MobileNetworkSubtype subtype = this.mobileSubtype;
        return hashCode ^ (subtype != null ? subtype.hashCode() : 0);
    }

    public final String toString() {
        // `String.valueOf` prints null fields as "null".
        return "NetworkConnectionInfo{networkType=" + String.valueOf(this.networkType) + ", mobileSubtype=" + String.valueOf(this.mobileSubtype) + "}";
    }
}
