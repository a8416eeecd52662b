// Stands in for the edge value EdgePair holds at its start and end (no member is called).
package unnamed;

public abstract class Edge {
}
