/*
 * When the dialog this listener is attached to is cancelled, it cancels the owning
 * DescriptionItemLoader's query through cancelQuery.
 */
package app.actions2;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {

    final DescriptionItemLoader owner;

    CancelListener(DescriptionItemLoader descriptionItemLoader) {
        owner = descriptionItemLoader;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.cancelQuery();
    }
}
