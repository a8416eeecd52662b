/*
 * Companion of ReferenceLabels.
 */
package unnamed;

public final class LabelsCompanion {
}
