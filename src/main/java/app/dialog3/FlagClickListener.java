/*
 * Forwards a dialog button click to BackUpUploadAction.onConfirmClicked with a flag fixed at true.
 */
package app.dialog3;

import android.content.DialogInterface;

/**
 * Listener to confirm the upload 
 * 
 * 
 */
public final class FlagClickListener implements DialogInterface.OnClickListener {

    public final BackUpUploadAction dialog;

    public final boolean value;

    public FlagClickListener(BackUpUploadAction dialog) {
        this.dialog = dialog;
        // The only constructor sets this, so every instance reports true.
        value = true;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored.
        BackUpUploadAction.onConfirmClicked(this.dialog, value);
    }

}
