// Stands in for protobuf-lite's InvalidProtocolBufferException.
package unnamed;

import java.io.IOException;

public final class b22 extends IOException {
    public b22(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
