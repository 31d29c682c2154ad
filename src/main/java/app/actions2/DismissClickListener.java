/*
 * Click listener that calls startUpdate() on its RefreshAction owner, whichever button was
 * pressed.
 */
package app.actions2;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final RefreshAction owner;

    DismissClickListener(RefreshAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.startUpdate();
    }
}
