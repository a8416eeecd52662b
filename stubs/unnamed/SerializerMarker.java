// Stands in for the marker annotation kotlinx.serialization's plugin puts on a generated serializer.
package unnamed;

public @interface SerializerMarker {
}
