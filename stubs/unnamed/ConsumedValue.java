// Stands in for a value a Compose lambda receives and ignores.
package unnamed;

public class ConsumedValue {
}
