package ly.img.android.lannovo.backend.frame;

/**
 * The direction an edge of a frame is tiled in.
 */
public enum FrameBuildMode {
    Horizontal,
    Vertical
}
