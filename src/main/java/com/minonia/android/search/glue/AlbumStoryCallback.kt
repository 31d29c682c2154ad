/*
 * On success, closes the dialog if it is still showing, through a coroutine on the provider's
 * scope, then opens the returned albums in the gallery for the activity.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.app.Dialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlbumStoryCallback internal constructor(
    private val dialog: Dialog,
    private val searchItemActionProvider: SearchItemActionProviderImpl,
    private val activity: Activity
) : androidx.compose.animation.core.e_2<List<VaultLegacySearchFile>>() {
    override fun onSuccess(response: List<VaultLegacySearchFile>) {
        if (dialog.isShowing) {
            // launch does not block, so the gallery call below can start before the dialog is
            // gone.
            GlobalScope.launch(searchItemActionProvider.contextPool.scope) {
                dialog.dismiss()
            }
        }
        searchItemActionProvider.openAlbumsInGallery(response, activity)
    }
}
