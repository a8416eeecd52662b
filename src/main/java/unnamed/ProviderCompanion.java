/*
 * Companion of AiProvider.
 */
package unnamed;

public final class ProviderCompanion {
}
