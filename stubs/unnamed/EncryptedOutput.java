// Stands in for the FileOutputStream of androidx.security.crypto.EncryptedFile.openFileOutput().
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Not a FileOutputStream, unlike EncryptedFile's output stream.
 */
public final class EncryptedOutput extends FilterOutputStream {
    public EncryptedOutput(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }
}
