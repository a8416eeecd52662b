// Stands in for the library base class of a colour highlight (ColorHighlight); it adds nothing.
package unnamed;

public abstract class HighlightBase {
}
