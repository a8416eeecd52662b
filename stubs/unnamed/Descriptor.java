// Stands in for kotlinx.serialization's SerialDescriptor under a renamed name.
package unnamed;

public interface Descriptor extends kotlinx.serialization.descriptors.SerialDescriptor {

    default int elementCount() {
        return getElementsCount();
    }

    default String elementName(int index) {
        return getElementName(index);
    }
}
