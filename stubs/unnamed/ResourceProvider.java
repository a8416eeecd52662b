// Stands in for the PDFBox object holder interface SourceDelegate implements: it gives its PDF object.
package unnamed;

public interface ResourceProvider {
    SourceData getSource();
}
