package app.dialogs2

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

/**
 * isActionAvailable and onItemsChanged both accept null.
 */
interface FileMenuCallback {
    fun isActionAvailable(item: DescriptionItem?): Boolean
    fun onItemsChanged(items: MutableList<*>?)
    fun dismiss()

    /**
     * Told once for each story item the story builder adds.
     */
    fun onItemAdded()
}
