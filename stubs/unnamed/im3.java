// Stands in for DataStore's UncloseableOutputStream: hands writes on to a stream it never closes.
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class im3 extends FilterOutputStream {
    public im3(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        out.write(bytes, offset, length);
    }

    @Override
    public void close() {
    }
}
