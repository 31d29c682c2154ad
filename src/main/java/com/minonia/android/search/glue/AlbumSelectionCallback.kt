/*
 * Receives the loaded description items, narrows the slideshow data to them, points the cast
 * controller at the activity and starts the slideshow for a result.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import app.callback7.AbstractTaskCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

class AlbumSelectionCallback internal constructor(private val provider: SearchItemActionProviderImpl,
                    private val activity: FragmentActivity, private val requestCode: Int)
    : AbstractTaskCallback<List<DescriptionItem>>() {

    override fun onSuccess(o: List<DescriptionItem>?) {
        // A null result is ignored, so no slideshow starts.
        o?.let {
            provider.slideShowDataContainer.filterItems(it)
            provider.castController.activity = activity
            activity.startActivityForResult(provider.intentBuilder.slideshowIntent(activity), requestCode)
        }
    }
}
