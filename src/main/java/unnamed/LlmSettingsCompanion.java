/*
 * Companion of LlmSettingsRepository.
 */
package unnamed;

public final class LlmSettingsCompanion {
}
