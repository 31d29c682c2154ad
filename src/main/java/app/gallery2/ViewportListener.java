package app.gallery2;

/**
 * Marker for the host that receives payment and viewport callbacks; callers cast it to the
 * activity that implements it.
 */
public interface ViewportListener {
}
