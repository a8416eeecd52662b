// Stands in for a Compose runtime helper that holds a mutable nesting count.
package unnamed;

public final class Counter {
    public int count;
}
