/*
 * Bridges a dialog button click to BackUpUploadAction.onCancelClicked, passing the dialog owner
 * and the DescriptionItem fixed when the listener was built.
 */
package app.dialog3;

import android.content.DialogInterface;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

/**
 * Listener that cancels the upload of a {@code DescriptionItem}
 * 
 * 
 */
public final class DescriptionItemClickListener implements DialogInterface.OnClickListener {

    /**
     * The owner handed back to the static handler; it is not the DialogInterface that onClick
     * receives.
     */
    public final BackUpUploadAction dialog;

    public final DescriptionItem item;

    public DescriptionItemClickListener(BackUpUploadAction dialog, DescriptionItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button fired, and which DialogInterface it belongs to, are both ignored.
        BackUpUploadAction.onCancelClicked(this.dialog, item);
    }

}
