package app.dialogs2

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem

class PictureItemValidator : FileMenuCallback {
    /**
     * True only for picture items; any MovieDescriptionItem is rejected even when it is also a
     * PictureDescriptionItem.
     */
    override fun isActionAvailable(item: DescriptionItem?) =
        (item !is MovieDescriptionItem) && (item is PictureDescriptionItem)

    override fun onItemsChanged(list: MutableList<*>?) {}

    override fun dismiss() {
    }

    /**
     * The validator only tells picture items apart, so an added item changes nothing here.
     */
    override fun onItemAdded() {
    }
}
