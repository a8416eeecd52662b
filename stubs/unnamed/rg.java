// Stands in for Compose's MonotonicFrameClock under an obfuscated name.
package unnamed;

public interface rg {
}
