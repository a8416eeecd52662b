// Stands in for kotlinx.serialization's @Serializable marker under another renamed name.
package unnamed;

public @interface SerializableType {
}
