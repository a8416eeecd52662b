// Stands in for Play services' Api.ApiOptions, the first part of an API key (TripleKey).
package unnamed;

public interface ApiOptions {
}
