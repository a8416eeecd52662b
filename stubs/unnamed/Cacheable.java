// Stands in for javax.inject's Provider as the merged classes implement it: get() makes a value.
package unnamed;

public interface Cacheable {
    Object get();
}
