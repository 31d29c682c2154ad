package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import result.AlbumCallback

class SearchResultCallback internal constructor(
    private val searchItemActionProvider: SearchItemActionProviderImpl,
    private val fragment: FragmentActivity,
    private val resultIdCallback: AlbumCallback<Int>
) : androidx.compose.animation.core.e_2<List<VaultLegacySearchFile>>() {
    override fun onSuccess(response: List<VaultLegacySearchFile>) {
        // An empty result list skips the print action, so resultIdCallback is never handed on in
        // that case.
        if (response.isNotEmpty()) {
            searchItemActionProvider.performSelveTroFileAction(response, fragment, resultIdCallback)
        }
    }
}
