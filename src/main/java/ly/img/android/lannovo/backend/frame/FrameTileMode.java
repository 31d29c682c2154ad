package ly.img.android.lannovo.backend.frame;

/**
 * How a frame edge image fills its side: repeated in tiles, or stretched once over it.
 */
public enum FrameTileMode {
    Repeat,
    Stretch
}
