package ly.img.android;

/**
 * The tools and abilities a product of the editor may hold.
 */
public enum Feature {
    ADJUSTMENTS,
    AUDIO,
    BRUSH,
    COMPOSITION,
    FILTER,
    FOCUS,
    FRAME,
    NO_EXPORT_TRACKING,
    OVERLAY,
    STICKER,
    TEXT,
    TEXT_DESIGN,
    TRANSFORM,
    TRIM
}
