// Stands in for protobuf-lite's MessageLite as the preferences serializer uses it: a(schema) is the
// serialized size, b(out) writes the message.
package unnamed;

import java.io.IOException;

public interface yo1 {
    int a(Object schema);

    void b(jj0 output) throws IOException;
}
