/*
 * Captures one item and a request code, and on run() asks the provider's puzzle handler to launch
 * with them from the activity.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal class PuzzleImageAction(
    private val provider: SearchItemActionProviderImpl,
    private val activity: FragmentActivity,
    private val item: DescriptionItem,
    private val requestCode: Int
) {
    fun run() {
        provider.searchImagePuzzleHandler.launchPuzzle(activity, item, requestCode)
    }
}
