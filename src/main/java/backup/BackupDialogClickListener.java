/*
 * Dialog listener that, for any button, asks its BackupFlowController to close the activity;
 * backPressed is always false here, so that means finish().
 */
package backup;

import android.app.Activity;
import android.content.DialogInterface;

final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final boolean backPressed;
    final BackupFlowController owner;

    BackupDialogClickListener(BackupFlowController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
        this.backPressed = false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        owner.finishActivity(this.activity, this.backPressed);
    }
}
