/*
 * A diagnosis search candidate (Excluded marks one left out).
 */
package unnamed;

public class Candidate {
}
