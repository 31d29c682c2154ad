package ly.img.android.lannovo.backend.model.constant;

/**
 * The file format of the result. AUTO takes the format of the source.
 */
public enum ExportFormat {
    AUTO(null, null),
    IMAGE_JPEG("image/jpeg", ".jpg"),
    IMAGE_PNG("image/png", ".png"),
    VIDEO_MP4("video/mp4", ".mp4");

    private final String mimeType;
    private final String fileExtension;

    ExportFormat(String mimeType, String fileExtension) {
        this.mimeType = mimeType;
        this.fileExtension = fileExtension;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * The file name ending, with its dot (".jpg").
     */
    public String getFileExtension() {
        return fileExtension;
    }
}
