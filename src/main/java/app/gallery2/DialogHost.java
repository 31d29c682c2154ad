package app.gallery2;

/**
 * Marker for the host that shows the SDK's dialogs; callers cast it to the activity that
 * implements it.
 */
public interface DialogHost {
}
