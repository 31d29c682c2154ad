/*
 * Creates a collage from the selected items by launching a coroutine on the provider's main
 * dispatcher and passing the activity, the items and an empty map.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CreateCollageHandler(private val provider: SearchItemActionProviderImpl, private val activity: FragmentActivity)
    : Function2<List<DescriptionItem>, CoroutineScope, Unit> {
    // The given scope is not used; the collage is created on GlobalScope
    override fun invoke(list: List<DescriptionItem>, coroutineScope: CoroutineScope) {
        // Returns at once, and because the work runs on GlobalScope it is tied to no caller scope
        // or lifecycle.
        GlobalScope.launch(provider.contextPool.mainDispatcher) {
            provider.collageUtil.onItemsSelected(activity, list, emptyMap())
        }
    }
}
