/*
 * A failure subtype that declares no members beyond those of BaseFailure.
 */
package unnamed;

public final class ModelLoadError extends BaseFailure {}
