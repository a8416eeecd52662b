// Stands in for Tink's EngineWrapper: e gets an engine (here a Mac) for an algorithm and provider.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface pj1 {
    Object e(String algorithm, Provider provider) throws GeneralSecurityException;
}
