/*
 * Adapts the two-argument function shape (items plus coroutine scope) to the provider's
 * private-folder handling, binding the activity at construction; the scope argument is ignored.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import kotlinx.coroutines.CoroutineScope

internal class MakePrivateAction(
    private val provider: SearchItemActionProviderImpl,
    private val activity: FragmentActivity
) : (List<DescriptionItem>, CoroutineScope) -> Unit {

    override fun invoke(descItems: List<DescriptionItem>, scope: CoroutineScope) {
        provider.handleDescriptionItemsForPrivateFolder(descItems, activity)
    }
}
