/*
 * A description builder for song items. It injects its authentication storage and feature
 * availability fields in init through the application context cast to UiInjector. The constructor
 * is public.
 */
package app.media.list

import android.content.Context
import app.features.FeatureAvailability
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.di.UiInjector
import javax.inject.Inject

class SongList(context: Context) : DescriptionBuilder<SongDescriptionItem>() {

    @field:Inject lateinit var itemUtil: AuthenticationStorage
    @field:Inject lateinit var featureAvailability: FeatureAvailability

    init {
        (context.applicationContext as UiInjector).injectSongList(this)
    }
}
