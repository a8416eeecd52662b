// Stands in for Google datatransport's event Priority.
package unnamed;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
