/*
 * A description builder for movie items. It injects its authentication storage and feature
 * availability fields in init through the application context cast to UiInjector. Those lateinit
 * fields are usable only after construction, and the cast throws if the application is not a
 * UiInjector.
 */
package app.media.list

import android.content.Context
import app.features.FeatureAvailability
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.di.UiInjector
import javax.inject.Inject

class MovieList internal constructor(context: Context): DescriptionBuilder<MovieDescriptionItem>() {

    @field:Inject lateinit var itemUtil: AuthenticationStorage
    @field:Inject lateinit var featureAvailability: FeatureAvailability

    init {
        (context.applicationContext as UiInjector).injectMovieList(this)
    }
}
