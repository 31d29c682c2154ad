/*
 * Takes the result of a description task for DescriptionItemLoader. Cancel, error and success each
 * call DescriptionItemLoader.showDialog first. A success copies two fields from the loaded item
 * into the owner's item and then passes a record of the owner's position and item to the owner's
 * callback.
 */
package app.actions2;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.Objects;

import app.callback7.AbstractTaskCallback;
import app.content.ItemDetails;

final class DescriptionCallback extends AbstractTaskCallback {

    final DescriptionItemLoader owner;

    DescriptionCallback(DescriptionItemLoader descriptionItemLoader) {
        owner = descriptionItemLoader;
    }

    @Override
    public final void cancel() {
        super.cancel();
        DescriptionItemLoader.showDialog(owner);
    }

    @Override
    public final boolean handleError(Exception e) {
        DescriptionItemLoader.showDialog(owner);
        DescriptionItemLoader.showError(owner, e);

        return false;
    }

    @Override
    public final void onSuccess(Object obj) {
        ItemDetails itemDetails = (ItemDetails) obj;
        DescriptionItemLoader.showDialog(owner);
        // With no callback set, the loaded details are dropped after the dialog call.
        if (owner.callback != null) {
            DescriptionItem item = itemDetails.getItem();
            // Only the transcoded path and link flag are copied, so the record carries the owner's
            // own item object with just these two fields updated.
            owner.item.setTranscodedPath(item.getTranscodedPath());
            owner.item.setLinkFound(item.getLinkFound());

            int position = owner.position;
            DescriptionItem ownerItem = owner.item;

            Objects.requireNonNull(owner);

            DescriptionItemLoader.ItemRecord record = new DescriptionItemLoader.ItemRecord(position, ownerItem);

            owner.callback.canExecute(record);
        }
    }
}
