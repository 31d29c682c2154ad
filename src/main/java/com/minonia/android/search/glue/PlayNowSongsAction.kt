/*
 * Wraps a one-shot play request: the provider, activity and items are fixed at construction, and
 * run() hands them to the provider's music playback.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal class PlayNowSongsAction(
    private val provider: SearchItemActionProviderImpl,
    private val activity: FragmentActivity,
    private val items: List<DescriptionItem>
) {
    fun run() {
        // Forwards items and activity unchanged to SearchItemActionProviderImpl.playMusicItems.
        provider.playMusicItems(activity, items)
    }
}
