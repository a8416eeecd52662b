/*
 * Declares a single method that returns a value packed into one long.
 */
package unnamed;

public interface PackedSizeSource {
   long packedValue();
}
