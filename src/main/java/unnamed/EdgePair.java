/*
 * Mutable holder pairing a start and end Edge, both null until assigned.
 */
package unnamed;

public final class EdgePair {
	public Edge start;
	public Edge end;
}
