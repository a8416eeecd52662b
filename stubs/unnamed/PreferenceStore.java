// Stands in for androidx.security.crypto.EncryptedSharedPreferences. Keys are stored as an HMAC,
// values (with their key name and type) AES-GCM encrypted, in a plain SharedPreferences file of
// the same name. Robolectric has no Android Keystore, so the key is a software key kept in
// app-private storage (no_backup/psyclock_master_key). One instance per context and name, as
// Context.getSharedPreferences gives, so listeners see the changes of every writer.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PreferenceStore implements SharedPreferences {
    private static final Map<Context, Map<String, PreferenceStore>> OPEN = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SharedPreferences backing;
    private final SecretKeySpec valueKey;
    private final SecretKeySpec nameKey;
    private final Map<String, Object> values = new HashMap<>();
    private final List<OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized PreferenceStore create(Context context, String name) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Map<String, PreferenceStore> byName = OPEN.computeIfAbsent(app, c -> new HashMap<>());
        PreferenceStore store = byName.get(name);
        if (store == null) {
            store = new PreferenceStore(app, name);
            byName.put(name, store);
        }
        return store;
    }

    /** EncryptedSharedPreferences.create(context, name, masterKey, ...): the key is the software master key. */
    public static PreferenceStore open(Context context, String name, Object masterKey) {
        // The masterKey argument is ignored and the software key from masterKey(context) is used,
        // whereas the library uses the given master key to protect its keysets.
        return create(context, name);
    }

    private PreferenceStore(Context context, String name) {
        byte[] master = masterKey(context);
        valueKey = new SecretKeySpec(master, 0, 32, "AES");
        nameKey = new SecretKeySpec(master, 32, 32, "HmacSHA256");
        backing = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        for (Object stored : backing.getAll().values()) {
            if (stored instanceof String) decrypt((String) stored);
        }
    }

    static synchronized byte[] masterKey(Context context) {
        File file = new File(context.getNoBackupFilesDir(), "psyclock_master_key");
        try {
            // A key file of any length other than 64 bytes is replaced by a fresh random key,
            // after which every stored entry fails to decrypt and is dropped.
            if (file.isFile() && file.length() == 64) return Files.readAllBytes(file.toPath());
            byte[] key = new byte[64];
            RANDOM.nextBytes(key);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), key);
            return key;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot keep the preference key", e);
        }
    }

    private String storedName(String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(nameKey);
            return Base64.encodeToString(mac.doFinal(key.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(key);
            if (value instanceof String) { out.writeByte('S'); out.writeUTF((String) value); }
            else if (value instanceof Integer) { out.writeByte('I'); out.writeInt((Integer) value); }
            else if (value instanceof Long) { out.writeByte('L'); out.writeLong((Long) value); }
            else if (value instanceof Float) { out.writeByte('F'); out.writeFloat((Float) value); }
            else if (value instanceof Boolean) { out.writeByte('B'); out.writeBoolean((Boolean) value); }
            else {
                Set<?> set = (Set<?>) value;
                out.writeByte('T');
                out.writeInt(set.size());
                for (Object item : set) out.writeUTF((String) item);
            }
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, valueKey, new GCMParameterSpec(128, iv));
            cipher.updateAAD(storedName(key).getBytes("UTF-8"));
            byte[] sealed = cipher.doFinal(bytes.toByteArray());
            byte[] all = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(sealed, 0, all, iv.length, sealed.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Entries that do not decrypt (another key, tampering) are skipped, as unreadable.
    private void decrypt(String stored) {
        // All entries are decrypted once, in the constructor, and failures vanish silently; the
        // library decrypts on each read and throws a SecurityException when a value cannot be
        // decrypted.
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, valueKey, new GCMParameterSpec(128, all, 0, 12));
            byte[] plain = cipher.doFinal(all, 12, all.length - 12);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(plain));
            String key = in.readUTF();
            Object value;
            switch (in.readByte()) {
                case 'S': value = in.readUTF(); break;
                case 'I': value = in.readInt(); break;
                case 'L': value = in.readLong(); break;
                case 'F': value = in.readFloat(); break;
                case 'B': value = in.readBoolean(); break;
                default:
                    Set<String> set = new HashSet<>();
                    for (int i = in.readInt(); i > 0; i--) set.add(in.readUTF());
                    value = set;
            }
            values.put(key, value);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException ignored) {
        }
    }

    boolean write(PreferenceEditor editor, boolean now) {
        List<String> changed = new ArrayList<>();
        SharedPreferences.Editor out = backing.edit();
        synchronized (this) {
            if (editor.clear) {
                values.clear();
                out.clear();
            }
            for (String key : editor.removals) {
                if (values.remove(key) != null) changed.add(key);
                out.remove(storedName(key));
            }
            for (Map.Entry<String, Object> entry : editor.changes.entrySet()) {
                values.put(entry.getKey(), entry.getValue());
                out.putString(storedName(entry.getKey()), encrypt(entry.getKey(), entry.getValue()));
                changed.add(entry.getKey());
            }
        }
        boolean ok = true;
        if (now) ok = out.commit(); else out.apply();
        if (!listeners.isEmpty() && !changed.isEmpty()) {
            Runnable notify = () -> {
                for (String key : changed) {
                    for (OnSharedPreferenceChangeListener listener : listeners) {
                        listener.onSharedPreferenceChanged(this, key);
                    }
                }
            };
            // Listeners run on the main looper, posted there when the write comes from another
            // thread; the library calls them directly on the writing thread, once per listener and
            // changed key.
            if (Looper.myLooper() == Looper.getMainLooper()) notify.run();
            else new Handler(Looper.getMainLooper()).post(notify);
        }
        return ok;
    }

    @Override public synchronized Map<String, ?> getAll() { return new HashMap<>(values); }

    private synchronized Object get(String key) { return values.get(key); }

    @Override public String getString(String key, String defValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defValue;
    }

    @SuppressWarnings("unchecked")
    @Override public Set<String> getStringSet(String key, Set<String> defValues) {
        Object value = get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defValues;
    }

    @Override public int getInt(String key, int defValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Override public long getLong(String key, long defValue) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Override public float getFloat(String key, float defValue) {
        Object value = get(key);
        return value instanceof Float ? (Float) value : defValue;
    }

    @Override public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    @Override public synchronized boolean contains(String key) { return values.containsKey(key); }

    @Override public PreferenceEditor edit() { return new PreferenceEditor(this); }

    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.add(listener);
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }
}
