// Stands in for Compose's SnapshotMutationPolicy: d tells whether two values count as equal.
package unnamed;

public interface zc4 {
    boolean d(Object a, Object b);
}
