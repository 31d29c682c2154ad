/*
 * Dialog button listener that holds a controller, an item list, an activity and analytics
 * attributes, and on any click passes them to CollageDialogController.launchCollage, ignoring
 * which button was pressed.
 */
package app.collage;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

public final class CollageDialogClickListener implements DialogInterface.OnClickListener {
    public final CollageDialogController dialog;
    public final List items;
    public final Activity activity;
    public final Map attributes;

    public CollageDialogClickListener(CollageDialogController controller, List items, Activity activity, Map attributes) {
        this.dialog = controller;
        this.items = items;
        this.activity = activity;
        this.attributes = attributes;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null or empty item list makes launchCollage return without launching anything.
        CollageDialogController.launchCollage(dialog, items, activity, this.attributes);
    }
}
