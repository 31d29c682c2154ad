package app.gallery2;

/**
 * Marker for the host that receives upload and thumbnail results; callers cast it to the activity
 * that implements it.
 */
public interface SdkCallback {
}
