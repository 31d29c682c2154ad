package ly.img.android.lannovo.ui.model.constants;

/**
 * What the slider of the frame options panel edits, with the slider's range for it.
 */
public enum FrameOptionsSeekBarMode {
    /** The slider is hidden. */
    NONE(0f, 1f),
    /** The frame's opacity, from transparent to opaque. */
    OPACITY(0f, 1f),
    /** The frame's width as a share of the image, around the frame's own scale. */
    WIDTH(0f, 1f);

    public final float min;
    public final float max;

    FrameOptionsSeekBarMode(float min, float max) {
        this.min = min;
        this.max = max;
    }
}
