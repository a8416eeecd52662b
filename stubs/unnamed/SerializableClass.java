// Stands in for kotlinx.serialization's @Serializable marker on a destination class.
package unnamed;

public @interface SerializableClass {
}
