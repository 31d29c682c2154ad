package app.api.session;

import android.os.Bundle;

/**
 * Tracks the delete / move-to-trash dialog. The bundle carries the dialog's boolean flags
 * ("dialogShown", "moveToTrash", "trashDeleteCancel"); screenSource is the type of the items shown.
 */
public interface DeleteAnalytics {

    void logTrashDialogEvent(String screenSource, Bundle eventExtra);
}
