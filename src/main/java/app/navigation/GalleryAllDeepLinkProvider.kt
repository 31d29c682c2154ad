/*
 * Gives Dagger the deep-link policy for the whole gallery, whose route comes from the capability
 * helper's getGalleryRoute() instead of buildPageUrl.
 */
package app.navigation

import androidx.compose.ui.node.y_2
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationDeepLinkPolicyFactory
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper
import dagger.internal.Factory
import javax.inject.Provider

class GalleryAllDeepLinkProvider(
    private val module: y_2,
    private val capabilityHelperProvider: Provider<PhotosAndVideosCapabilityHelper>,
    private val policyFactoryProvider: Provider<NavigationDeepLinkPolicyFactory>
) : Factory<Any?> {
    override fun get(): Any? {
        val capabilityHelper = capabilityHelperProvider.get()
        val policyFactory = policyFactoryProvider.get()
        // Unlike the other gallery providers, this passes two strings after the route, "gallery"
        // and "gallery/all", so one policy carries both.
        return policyFactory.create(capabilityHelper.getGalleryRoute(), "gallery", "gallery/all")
    }
}
