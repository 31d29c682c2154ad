package ly.img.android.lannovo.backend.model.constant;

/**
 * Thrown when a tool is opened whose feature the licence of the editor does not cover.
 */
public class ERROR$LicenceDoNotCoverFeatureException extends RuntimeException {

    public ERROR$LicenceDoNotCoverFeatureException(String message) {
        super(message);
    }
}
