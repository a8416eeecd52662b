// Stands in for the engine handle ResultWrapper holds with an error code (no member is called).
package unnamed;

public abstract class Handle {
}
