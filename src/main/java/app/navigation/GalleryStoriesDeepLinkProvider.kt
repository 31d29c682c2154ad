/*
 * Gives Dagger the stories deep-link policy, using the capability helper to turn the
 * "GALLERY_STORIES" key into the route.
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper
import dagger.internal.Factory
import javax.inject.Provider

class GalleryStoriesDeepLinkProvider(
    private val module: y_2,
    private val capabilityHelperProvider: Provider<PhotosAndVideosCapabilityHelper>,
    private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>
) : Factory<Any?> {
    override fun get(): Any? {
        val capabilityHelper = capabilityHelperProvider.get()
        val policyFactory = policyFactoryProvider.get()
        // Every buildPageUrl-based gallery provider here passes null as the second argument; the
        // result is matched with "gallery/stories".
        return policyFactory.create(capabilityHelper.buildPageUrl("GALLERY_STORIES", null), "gallery/stories")
    }
}
