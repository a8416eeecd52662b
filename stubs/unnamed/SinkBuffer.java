// Stands in for okio's Buffer under the name ForwardingSource reads into, as a type.
package unnamed;

public class SinkBuffer {
}
