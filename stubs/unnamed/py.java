// Stands in for Compose's BorderStroke modifier element under an obfuscated name (inert).
package unnamed;

public final class py {
    public final float width;
    public final od4 brush;
    public final Object shape;

    public py(float width, od4 brush, Object shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }
}
