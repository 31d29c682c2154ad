package app.gallery2;

/**
 * Marker for the host that receives page and tray events; callers cast it to the activity that
 * implements it.
 */
public interface PageEventListener {
}
