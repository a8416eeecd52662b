// Stands in for Compose's ColumnScope under the name a list's content uses; hk0 is one.
package unnamed;

public interface SessionListScope {
}
