/*
 * Function object that shares the received items through the provider, passing the activity and
 * the copy-link flag fixed at construction; the scope is not used.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.CoroutineScope

internal class ShareAction(
    private val provider: SearchItemActionProviderImpl,
    private val activity: FragmentActivity,
    private val copyShareLink: Boolean
) : (List<DescriptionItem>, CoroutineScope) -> Unit {

    override fun invoke(items: List<DescriptionItem>, scope: CoroutineScope) {
        provider.sharePictures(items, activity, copyShareLink)
    }
}
