// Stands in for Tink's EngineWrapper: makes a JCA engine (here a key pair generator) for an
// algorithm, from a given provider or the default lookup.
package unnamed;

import java.security.Provider;

public interface PromptProvider {
    Object createKeyPairGenerator(String algorithm, Provider provider) throws Exception;
}
