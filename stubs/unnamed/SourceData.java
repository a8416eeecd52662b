// Stands in for PDFBox's COSBase, the base of the PDF object values (BoolConstant is COSBoolean).
package unnamed;

public abstract class SourceData {
}
