/*
 * Handles a favorites query result by replacing the contents of the view model's recentItems list
 * and passing the result's count to recentsModel.updateSubTitle with subtitleState.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.models

import util.callback.ValueListener

class FavoritesResultCallback(private val homeMediaViewModel: HomeMediaViewModel): ValueListener<RecentFavoriteData> {

    override fun onValue(result: RecentFavoriteData) {
        val recentFavoriteData = result
        homeMediaViewModel.logger.d(HomeMediaViewModel.tag, "getFavoritesResult success")
        homeMediaViewModel.recentItems.apply {
            // Clear and addAll run under one lock on the list itself.
            synchronized(this) {
                clear()
                addAll(recentFavoriteData.folderItems)
            }
        }
        homeMediaViewModel.recentsModel.updateSubTitle(
            recentFavoriteData.count,
            homeMediaViewModel.subtitleState
        )
    }
}
