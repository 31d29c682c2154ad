/*
 * Gives Dagger a screenshot-album deep-link policy whose route the capability helper builds from
 * the "PICTURE_SCREENSHOTS_ALBUM" key.
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper
import dagger.internal.Factory
import javax.inject.Provider

class GalleryLorneTroDeepLinkProvider(
    private val module: y_2,
    private val capabilityHelperProvider: Provider<PhotosAndVideosCapabilityHelper>,
    private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>
) : Factory<Any?> {
    override fun get(): Any? {
        val capabilityHelper = capabilityHelperProvider.get()
        val policyFactory = policyFactoryProvider.get()
        // ScreenshotAlbumDeepLinkProvider builds the same route; this one pairs it with the nested
        // path "gallery/albums/ScreenshotAlbum" instead of the bare name.
        return policyFactory.create(capabilityHelper.buildPageUrl("PICTURE_SCREENSHOTS_ALBUM", null), "gallery/albums/ScreenshotAlbum")
    }
}
