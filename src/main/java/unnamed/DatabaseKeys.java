/*
 * Builds an SQLCipher SupportFactory from a passphrase kept in a private preference store. The
 * first call creates 32 random bytes, stores them as Base64, and uses them. Later calls decode the
 * stored bytes. The bytes are turned into a string, and from that into the key bytes handed to the
 * factory. The passphrase and char buffers are then zeroed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public abstract class DatabaseKeys {
    public static final SecureRandom random = new SecureRandom();

    public static final SupportFactory createSupportFactory(Context context) {
        Context applicationContext = context.getApplicationContext();
        PreferenceStore prefs = LocaleStringKt.openPreferences(applicationContext, applicationContext, "psyclock_db_key");
        // A null result means no passphrase has been stored yet.
        String stored = prefs.getString("passphrase_bytes", null);
        byte[] passphrase;
        if (stored != null) {
            // Flag 2 is Base64.NO_WRAP, the same flag used when encoding, so the round trip gives
            // back identical bytes.
            byte[] decode = Base64.decode(stored, 2);
            decode.getClass();
            passphrase = decode;
        } else {
            // First use: generate a random passphrase and persist it
            int keyLength = 32;
            // SecureRandom fills all 32 bytes, giving the passphrase for every later call.
            byte[] dest = new byte[keyLength];
            random.nextBytes(dest);
            SharedPreferences.Editor edit = prefs.edit();
            byte[] bytes = dest;
            String encoded = Base64.encodeToString(bytes,2);

            PreferenceEditor editor2 = (PreferenceEditor) edit;
            editor2.putString("passphrase_bytes", encoded);
            // apply() writes in the background; the in-memory preferences already hold the new
            // value.
            editor2.apply();
            passphrase = bytes;
        }
        // The joined string, not the raw bytes, supplies the chars that become the key.
        char[] charArray = SetFactoryKt.joinToString(passphrase, "", new CaseDispatcher(20), 30).toCharArray();
        charArray.getClass();
        try {
            // The finally block runs even if getBytes or the factory constructor throws.
            byte[] bytes2 = SQLiteDatabase.getBytes(charArray);
            SupportFactory sqLiteCipher = new SupportFactory(bytes2);
            return sqLiteCipher;
        } finally {
            // Wipe the key material from memory
            Arrays.fill(passphrase, (byte) 0);
            // Zeroing dest here does not affect the stored copy, because the Base64 string was
            // built earlier.
            Arrays.fill(charArray, (char) 0);
        }
    }
}
