/*
 * Gives Dagger a favorites deep-link policy whose route the photos-and-videos capability helper
 * builds from the "GALLERY_FAVORITES" page key.
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper
import dagger.internal.Factory
import javax.inject.Provider

class GalleryFavoritesAlbumDeepLinkProvider(
    private val module: y_2,
    private val capabilityHelperProvider: Provider<PhotosAndVideosCapabilityHelper>,
    private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>
) : Factory<Any?> {
    override fun get(): Any? {
        val capabilityHelper = capabilityHelperProvider.get()
        val policyFactory = policyFactoryProvider.get()
        // GalleryFavoritesDeepLinkProvider builds the identical route, so the two providers differ
        // only in this path, "gallery/albums/favorites".
        return policyFactory.create(capabilityHelper.buildPageUrl("GALLERY_FAVORITES", null), "gallery/albums/favorites")
    }
}
