// Stands in for Compose's ImageVector.Builder under its own name; hands on to pw1.
package unnamed;

import java.util.List;

public final class ImageVectorBuilder {
    private final pw1 builder;

    public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight,
                              long tint, int blendMode, boolean autoMirror, int defaults) {
        builder = new pw1(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, blendMode, autoMirror, defaults);
    }

    public static void addPath(ImageVectorBuilder builder, List pathData, SolidColor fill) {
        pw1.a(builder.builder, pathData, fill);
    }

    /**
     * Keeps only name and path, dropping sizes, viewport and tint, and can be called again, unlike
     * Compose's single-use builder.
     */
    public ImageVector build() {
        return new ImageVector(builder.name, builder.path);
    }
}
