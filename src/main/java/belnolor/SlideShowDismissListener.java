/*
 * Ends casting from a CastDialogFragment. It disconnects and stops the dialog's controller and
 * releases its device adapter. If a shared connection listener is registered, it is told the
 * connection is gone. Then the dialog is dismissed.
 */
package belnolor;

import android.view.View;

import com.bridato.syncdrive.android.ui.cast.CastSessionController;

final class SlideShowDismissListener implements View.OnClickListener {
    @Override
    public final void onClick(View unused)
    {

        CastSessionController controller=this.dialog.castController;
        controller.disconnect();
        controller.stopCasting();
        this.dialog.nearbyTvAdapter.release();
        CastDialogFragment.ConnectionListener connectionListener= CastDialogFragment.Companion.getConnectionListener();
        // The shared listener may be absent, in which case only the local teardown and dismissal
        // happen.
        if (connectionListener != null) {
            connectionListener.onConnectionChanged(false);
        }
        this.dialog.dismiss();
    }

    SlideShowDismissListener(CastDialogFragment dialog) {
        this.dialog= dialog;
    }

    private final CastDialogFragment dialog;
}
