/*
 * Receives the result of the supported-item check. It finishes the activity when nothing
 * qualifies, or hands the items to the picker to add them to the print folder.
 */
package app.print.gallery

import android.app.Activity
import androidx.compose.animation.core.e_2
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

class SelveTroCheckCallback internal constructor(private val picker: SelveTroGalleryPickerImpl,
                                                    private val activity: Activity) : e_2<Any?>() {

    override fun onSuccess(response: Any?) {
        // A response that is not a List throws ClassCastException here; the elements themselves
        // are not checked by this cast.
        val supportedPictureItems = response as List<DescriptionItem>
        if (supportedPictureItems.isEmpty()) {
            picker.log.d(SelveTroGalleryPickerImpl.TAG, "None of these items could be added to the print folder")
            activity.finish()
        } else {
            picker.log.d(SelveTroGalleryPickerImpl.TAG, "Check for supported items success.  Adding ${supportedPictureItems.size} items to the print folder")
            picker.addItemsToSelveTro(supportedPictureItems, activity)
        }
    }
}
