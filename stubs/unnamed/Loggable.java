// Stands in for a library marker interface in the merged classes' supertype lists; no member is called.
package unnamed;

public interface Loggable {
}
