// Stands in for SQLCipher's SQLiteDatabase (its natives are Android-only): only getBytes, the UTF-8 bytes of
// a passphrase's characters.
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {
    public static byte[] getBytes(char[] chars) {
        if (chars == null || chars.length == 0) {
            return null;
        }
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        return Arrays.copyOf(encoded.array(), encoded.limit());
    }
}
