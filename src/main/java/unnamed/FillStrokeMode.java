/*
 * Eight fill/stroke modes; VALUES caches values() to avoid copying per lookup.
 */
package unnamed;

public enum FillStrokeMode {
    FILL,
    STROKE,
    FILL_STROKE,
    NEITHER,
    FILL_CLIP,
    STROKE_CLIP,
    FILL_STROKE_CLIP,
    NEITHER_CLIP;

    public static final FillStrokeMode[] VALUES = values();
}
