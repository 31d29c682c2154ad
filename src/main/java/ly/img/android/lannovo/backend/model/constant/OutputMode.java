package ly.img.android.lannovo.backend.model.constant;

/**
 * When the editor renders its result on save.
 */
public enum OutputMode {
    /** Only when the user changed something; otherwise the source is the result. */
    EXPORT_IF_NECESSARY,
    /** Never: only the settings list is returned. */
    EXPORT_ONLY_SETTINGS_LIST,
    /** Always, even without changes. */
    EXPORT_ALWAYS
}
