/*
 * Maps a shape kind to a Shape, mostly taken from the ShapeTheme the composer supplies under
 * SHAPES_KEY.
 */
package unnamed;

public abstract class ShapeResolver {

    public static final ShapesKey SHAPES_KEY;

    static {
        ShapeDefaults defaults = ShapeDefaults.DEFAULT;
        // The key is built around ShapeDefaults.DEFAULT.
        SHAPES_KEY = new ShapesKey(defaults);
    }

    public static final Shape resolveShape(int shapeKind, Composer composer) {
        ShapeTheme shapeTheme = (ShapeTheme) composer.consume(ShapeResolver.SHAPES_KEY);
        // CommonUtils.kindIndex turns the kind into a case from 0 to 10. Some cases return a theme
        // shape directly, some return a copy with two corner sizes set to zero, and 4 and 9 return
        // fixed shapes that ignore the theme.
        switch (CommonUtils.kindIndex(shapeKind)) {
            case 0:
                return shapeTheme.large;
            case 1:
                CornerBasedShape cornerBasedShape = shapeTheme.large;
                CornerSize cornerSize = new CornerSize(0.0f);
                // A copy of the large shape, with null as the first corner argument, zero for the
                // next two and 3 as the last argument.
                return CornerBasedShape.copy(cornerBasedShape, null, new CornerSize(0.0f), cornerSize, 3);
            case 2:
                return shapeTheme.small;
            case 3:
                CornerBasedShape cornerBasedShape2 = shapeTheme.small;
                CornerSize cornerSize2 = new CornerSize(0.0f);
                return CornerBasedShape.copy(cornerBasedShape2, null, new CornerSize(0.0f), cornerSize2, 3);
            case 4:
                return Shapes.RECTANGLE;
            case 5:
                return shapeTheme.medium;
            case 6:
                CornerBasedShape cornerBasedShape3 = shapeTheme.medium;
                CornerSize cornerSize3 = new CornerSize(0.0f);
                // Unlike kinds 1, 3 and 7, this copy passes zero in the first and third corner
                // arguments and 6 as the last.
                return CornerBasedShape.copy(cornerBasedShape3, cornerSize3, null, new CornerSize(0.0f), 6);
            case 7:
                CornerBasedShape cornerBasedShape4 = shapeTheme.medium;
                CornerSize cornerSize4 = new CornerSize(0.0f);
                return CornerBasedShape.copy(cornerBasedShape4, null, new CornerSize(0.0f), cornerSize4, 3);
            case 8:
                return shapeTheme.extraLarge;
            case 9:
                return AbstractFragment.CIRCLE;
            case 10:
                return shapeTheme.extraSmall;
            default:
                // Any other index throws, so the null return is never reached.
                Exceptions.throwUnreachable();
                return null;
        }
    }
}
