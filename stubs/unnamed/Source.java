// Stands in for PDFBox's COSDictionary as SourceDelegate wraps it: a PDF object (SourceData).
package unnamed;

public abstract class Source extends SourceData {
}
