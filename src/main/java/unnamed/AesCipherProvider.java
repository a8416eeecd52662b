/*
 * A KeyProvider subclass whose constructor passes both algorithm identifiers and the session
 * repository unchanged to KeyProvider.
 */
package unnamed;

import java.util.HashMap;

public final class AesCipherProvider extends KeyProvider {

    public AesCipherProvider(AlgorithmIdentifier parameters, AlgorithmIdentifier algorithm, SessionRepository sessionManager) {
        super(parameters, algorithm, sessionManager);
    }

    @Override // unnamed.KeyProvider
    public final CipherEngine createEngine(CipherParams params) {
        throw new ClassCastException();
    }

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        hashMap2.put(NISTObjectIdentifiers.AES_CBC, 8);
        hashMap2.put(NISTObjectIdentifiers.AES_CFB, 16);
        hashMap2.put(NISTObjectIdentifiers.AES_OFB, 16);
        hashMap2.put(NISTObjectIdentifiers.AES_CTR, 16);
        hashMap.put(NISTObjectIdentifiers.AES_CBC, 192);
        hashMap.put(NISTObjectIdentifiers.AES_CFB, 128);
        hashMap.put(NISTObjectIdentifiers.AES_OFB, 192);
        hashMap.put(NISTObjectIdentifiers.AES_CTR, 256);
    }
}
