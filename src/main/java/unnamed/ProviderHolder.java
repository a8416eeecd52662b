/*
 * Exposes a ProvidedRepository through a single getter.
 */
package unnamed;

public interface ProviderHolder {
    ProvidedRepository getRepository();
}
