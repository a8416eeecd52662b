/*
 * A diagnosis search candidate that is left out.
 */
package unnamed;

public final class Excluded extends Candidate {
}
