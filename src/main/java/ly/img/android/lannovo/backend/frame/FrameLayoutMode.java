package ly.img.android.lannovo.backend.frame;

/**
 * Which edges of a frame run through the corners: the horizontal ones (top and bottom span the
 * full width, left and right fit inside them) or the vertical ones.
 */
public enum FrameLayoutMode {
    HorizontalInside,
    VerticalInside
}
