/*
 * Companion of LlamaSettings (its loading is LlamaConfigLoader's settings branch).
 */
package unnamed;

public final class LlamaSettingsCompanion {
}
