/*
 * Forwards a dialog button press to SlideshowSaveDialog.notifySaveListener, along with the
 * activity and owner dialog captured at construction. The which argument is ignored, so every
 * button takes the same path.
 */
package app.dialogs5;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final FragmentActivity fragment;
    public final SlideshowSaveDialog owner;

    public DialogClickListener(final FragmentActivity fragment, final SlideshowSaveDialog owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        SlideshowSaveDialog.notifySaveListener(this.fragment, this.owner, dialog);
    }
}
