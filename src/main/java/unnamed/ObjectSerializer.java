/*
 * Contract for turning a value into Writer output and back from a Reader, described by its
 * Descriptor.
 */
package unnamed;

public interface ObjectSerializer {
    Object deserialize(Reader reader);
    Descriptor getDescriptor();
    void serialize(Writer writer, Object value);
}
