/*
 * Supplies a tip card's action views by asking the grid view model to build one composable per
 * folder item. Both lateinit properties must be set before refresh, and actionViews stays empty
 * until refresh has run.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.runtime.Composable
import app.cloud.items.CloudItem
import com.minonia.mobilecomponents.android.common.ux.cards.TipCardDataSource

class FolderItemCardView : TipCardDataSource {

    private var views: ArrayList<@Composable () -> Unit> = ArrayList()

    lateinit var folderItems: List<CloudItem>

    lateinit var folderItemGridLayoutCardViewModel: FolderItemGridLayoutCardViewModel

    override fun refresh() {
        views =
            folderItemGridLayoutCardViewModel.prepareViews(items = folderItems) as ArrayList<@Composable () -> Unit>
    }

    override val actionViews: List<@Composable () -> Unit> get() = views
}
