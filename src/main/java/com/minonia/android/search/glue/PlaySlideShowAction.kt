/*
 * Function object that passes the items it receives, with the activity bound at construction, to
 * the provider's stories handling; the coroutine scope argument goes unused.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.CoroutineScope

internal class PlaySlideShowAction(
    private val provider: SearchItemActionProviderImpl,
    private val activity: FragmentActivity
) : (List<DescriptionItem>, CoroutineScope) -> Unit {

    override fun invoke(items: List<DescriptionItem>, scope: CoroutineScope) {
        provider.handleDescriptionItemsForStories(items, activity)
    }
}
