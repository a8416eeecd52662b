// Stands in for Play services' Feature: a named, versioned optional module a detector needs.
package unnamed;

public final class ModuleFeature {
    public final String name;
    public final long version;

    public ModuleFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
