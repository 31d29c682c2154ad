package ly.img.android.lannovo.backend.model.constant;

/**
 * Where the rendered result is written.
 */
public enum OutputType {
    /** A temporary file. */
    TEMP,
    /** The URI the app set. */
    USER_URI,
    /** A new entry in the device's media gallery. */
    GALLERY_URI
}
