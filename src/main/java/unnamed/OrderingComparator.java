/*
 * Compares TextAnnotation objects by first delegating to an inner comparator, then breaking ties
 * with a value taken from each annotation's extracted text. In the default branch the inner
 * comparator is itself an OrderingComparator, so instances nest into a chain, with each level
 * adding one more tie-breaker.
 */
package unnamed;

import java.util.Comparator;

public final class OrderingComparator implements Comparator {
  public final Comparator comparator;

  public final TextExtractor extractor;

  public final boolean reverse;

  public final int mode;

  public OrderingComparator(Comparator comparator, TextExtractor extractor, boolean reverse, int mode) {
    this.mode = mode;
    this.comparator = comparator;
    this.extractor = extractor;
    this.reverse = reverse;
  }

  @Override
  public int compare(Object left, Object right) {
    int baseResult;
    switch (this.mode) {
      // Ties are settled numerically, by passing each extracted text through
      // ComposeUtils.parseNumber and comparing the two results.
      case 0: {
        baseResult = ((SelectorComparator) this.comparator).compare(left, right);
        return baseResult != 0
            ? baseResult
            : ReportCatalogUtils.compareValues(
                Double.valueOf(
                    ComposeUtils.parseNumber(
                        TextExtractor.extract(this.extractor, (TextAnnotation) left, this.reverse))),
                Double.valueOf(
                    ComposeUtils.parseNumber(
                        TextExtractor.extract(this.extractor, (TextAnnotation) right, this.reverse))));
      }
      // Ties here compare text lengths; for example, "abc" against "de" compares 3 with 2.
      default:
        int r = ((OrderingComparator) this.comparator).compare(left, right);
        if (r != 0) {
          return r;
        } else {
          return ReportCatalogUtils.compareValues(
              Integer.valueOf(
                  TextExtractor.extract(this.extractor, (TextAnnotation) left, this.reverse).length()),
              Integer.valueOf(
                  TextExtractor.extract(this.extractor, (TextAnnotation) right, this.reverse).length()));
        }
    }
  }
}
