/*
 * Shows file information for a single selected item by delegating to the provider with the given
 * activity.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal fun fileInfoAction(provider: SearchItemActionProviderImpl, activity: FragmentActivity, it: DescriptionItem) {
    provider.showFileInfo(activity, it)
}
