/*
 * Caches parsed config entries in a static concurrent map. loadCached returns a cached entry found
 * under the given name; otherwise it opens a stream for the name, parses it in non-strict mode,
 * closes the stream, stores the result under the entry's key and returns it. Any failure, checked
 * or not, is rethrown unchecked.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConfigCache {
    public static final ConcurrentHashMap cache;

    static {
        cache = new ConcurrentHashMap();
    }

    public static ConfigEntry loadCached(String name) {
        try {
            ConfigEntry cached = (ConfigEntry)ConfigCache.cache.get(name);
            if(cached != null) {
                return cached;
            }
            ConfigParser parser = new ConfigParser(0, (byte) 0);
            BufferedInputStream inputStream = null;
            ConfigEntry loaded;
            try {
                inputStream = ConfigParser.openStream(name);
                // Strict mode is turned off before parsing starts.
                parser.strict = false;
                loaded = parser.parse(inputStream);
            }
            catch(Throwable error) {
                // The stream is closed only if opening it succeeded; the original error is then
                // rethrown unchanged.
                if(inputStream != null) {
                    inputStream.close();
                }
                throw error;
            }
            inputStream.close();
            ConfigCache.cache.put(loaded.key, loaded);
            return loaded;
        }
        catch(Throwable throwable) {
            // Checked exceptions from opening, parsing or closing reach the caller without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
