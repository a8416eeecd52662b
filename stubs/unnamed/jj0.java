// Stands in for protobuf-lite's CodedOutputStream over a stream; hands on to the real one. d counts
// the bytes written and not yet flushed, k() flushes.
package unnamed;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public final class jj0 {
    public static final int f = 4096;
    final CodedOutputStream out;
    public int d;

    public jj0(OutputStream stream, int bufferSize) {
        this.out = CodedOutputStream.newInstance(stream, bufferSize);
    }

    public void k() throws IOException {
        out.flush();
        d = 0;
    }
}
