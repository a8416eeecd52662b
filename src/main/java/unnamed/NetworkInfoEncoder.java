/*
 * Stateless encoder that writes a connection's network type and mobile subtype to an
 * EncoderContext under two fixed field keys; INSTANCE is a shared instance.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements ValueEncoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldKey networkTypeKey = FieldKey.of("networkType");
    public static final FieldKey mobileSubtypeKey = FieldKey.of("mobileSubtype");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casts to NetworkConnectionInfo for its fields, so any other BaseNetworkConnectionInfo
        // subtype raises ClassCastException.
        BaseNetworkConnectionInfo connectionInfo = (BaseNetworkConnectionInfo) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        ConnectionNetworkType networkType = ((NetworkConnectionInfo) connectionInfo).networkType;
        encoderContext.add(networkTypeKey, networkType);
        MobileNetworkSubtype mobileSubtype = ((NetworkConnectionInfo) connectionInfo).mobileSubtype;
        encoderContext.add(mobileSubtypeKey, mobileSubtype);
    }
}
