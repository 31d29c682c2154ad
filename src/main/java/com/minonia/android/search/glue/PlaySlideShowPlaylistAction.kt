/*
 * Takes a list of playlist definitions and forwards it, together with the activity given at
 * construction, to the provider's playlist-definition handling.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel

internal class PlaySlideShowPlaylistAction(
    private val provider: SearchItemActionProviderImpl,
    private val activity: FragmentActivity
) : (List<PlaylistDefinitionModel>) -> Unit {

    override fun invoke(it: List<PlaylistDefinitionModel>) {
        provider.handlePlaylistDefinitions(it, activity)
    }
}
