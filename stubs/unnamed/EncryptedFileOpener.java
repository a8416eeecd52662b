// Stands in for androidx.security.crypto.EncryptedFile: the content is AES-256-GCM encrypted under
// a key derived from the master key, with the file name as associated data (so a file keeps
// opening after a move under the same name). Like EncryptedFile, writing refuses an existing file.
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedFileOpener {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final File file;
    private final SecretKeySpec key;

    public EncryptedFileOpener(Context context, File file, SessionDatabaseFactory masterKey) {
        this.file = file;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(masterKey.material(), "HmacSHA256"));
            this.key = new SecretKeySpec(mac.doFinal("encrypted-file".getBytes(StandardCharsets.UTF_8)), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** EncryptedFile.Builder.build(). */
    public EncryptedFileOpener open() {
        return this;
    }

    /** EncryptedFile.Builder.build() under the session store's name. */
    public EncryptedFileOpener build() {
        return this;
    }

    /** openFileInput() under the session store's name. */
    public EncryptedInput openInput() throws IOException {
        return new EncryptedInput(input());
    }

    /** openFileOutput() under the session store's name. */
    public EncryptedOutput openOutput() throws IOException {
        return new EncryptedOutput(output());
    }

    /** openFileOutput(): the content is sealed and written when the stream is closed. */
    public OutputStream output() throws IOException {
        if (file.exists()) {
            throw new IOException("output file already exists, please use a new file: " + file.getName());
        }
        return new ByteArrayOutputStream() {
            private boolean closed;

            @Override
            public void close() throws IOException {
                if (closed) return;
                closed = true;
                byte[] iv = new byte[12];
                RANDOM.nextBytes(iv);
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(iv);
                    out.write(cipher(Cipher.ENCRYPT_MODE, iv).doFinal(toByteArray()));
                } catch (GeneralSecurityException e) {
                    throw new IOException(e);
                }
            }
        };
    }

    /** openFileInput(): fails when the file was changed or sealed under another key or name. */
    public InputStream input() throws IOException {
        byte[] sealed = Files.readAllBytes(file.toPath());
        if (sealed.length < 12) throw new IOException("not an encrypted file: " + file.getName());
        byte[] iv = java.util.Arrays.copyOf(sealed, 12);
        try {
            return new ByteArrayInputStream(cipher(Cipher.DECRYPT_MODE, iv).doFinal(sealed, 12, sealed.length - 12));
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot decrypt " + file.getName(), e);
        }
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(128, iv));
        cipher.updateAAD(file.getName().getBytes(StandardCharsets.UTF_8));
        return cipher;
    }
}
