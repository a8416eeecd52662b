// Stands in for a CameraX workaround built from the camera quirks.
package unnamed;

public final class de3 {
    public final la3 quirks;

    public de3(la3 quirks) {
        this.quirks = quirks;
    }
}
