// Stands in for Tink's internal KeyParser: turns a serialized key into a key object.
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyParser {
    EmptyContent parseKey(KeySerialization serialization) throws GeneralSecurityException;
}
