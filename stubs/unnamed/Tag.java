// Stands in for concurrent-futures' callback adapter completer, as FutureDescriber reads it: its tag.
package unnamed;

public final class Tag {
    public Object value;
}
