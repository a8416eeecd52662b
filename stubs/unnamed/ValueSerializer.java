// Stands in for kotlinx.serialization's KSerializer under another renamed name.
package unnamed;

public interface ValueSerializer extends TypeSerializer {
}
