package ly.img.android.lannovo.kotlin_extension;

/**
 * How an image is drawn into a target rectangle: FIT stretches it to the whole rectangle, CENTER
 * keeps its aspect ratio, scales it to fit inside and centers it.
 */
public enum ImageDrawMode {
    FIT,
    CENTER
}
