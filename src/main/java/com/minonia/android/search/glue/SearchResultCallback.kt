/*
 * Takes an untyped success result as a list of description items and passes it to the provider's
 * file action, along with the fragment activity and the result-id callback, only when the list has
 * entries.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import callback.AlbumCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

class SearchResultCallback internal constructor(
    private val searchItemActionProvider: SearchItemActionProviderImpl,
    private val fragment: FragmentActivity,
    private val resultIdCallback: AlbumCallback<Int>
) : androidx.compose.animation.core.e_2<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // The print helper hands over the supported description items.
        val response = result as List<DescriptionItem>
        if (response.isNotEmpty()) {
            searchItemActionProvider.performSelveTroFileAction(response, fragment, resultIdCallback)
        }
    }
}
