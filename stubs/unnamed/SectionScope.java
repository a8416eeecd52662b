// Stands in for Compose's ColumnScope under the name some card contents use; hk0 is one.
package unnamed;

public interface SectionScope {
}
