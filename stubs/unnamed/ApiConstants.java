// Stands in for Play services' Api descriptor, the second part of an API key (TripleKey).
package unnamed;

public abstract class ApiConstants {
}
