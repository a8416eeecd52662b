// Stands in for the library argument RequestCounter's constructor takes and does not use.
package unnamed;

public interface CounterSource {
}
