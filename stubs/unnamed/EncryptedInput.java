// Stands in for the FileInputStream of androidx.security.crypto.EncryptedFile.openFileInput().
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class EncryptedInput extends FilterInputStream {
    public EncryptedInput(InputStream in) {
        super(in);
    }
}
