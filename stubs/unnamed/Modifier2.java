// Stands in for Compose's Modifier under a second name.
package unnamed;

public interface Modifier2 {
}
