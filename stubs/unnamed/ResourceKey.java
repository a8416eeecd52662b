// Stands in for PDFBox's COSName, a resource dictionary key, under the name ArgsHolder pairs with its arguments.
package unnamed;

public final class ResourceKey {
    public final String name;

    public ResourceKey(String name) {
        this.name = name;
    }
}
