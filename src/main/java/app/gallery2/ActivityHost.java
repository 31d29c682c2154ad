package app.gallery2;

/**
 * Marker for the activity that hosts the image tray; callers cast it to the activity that
 * implements it.
 */
public interface ActivityHost {
}
