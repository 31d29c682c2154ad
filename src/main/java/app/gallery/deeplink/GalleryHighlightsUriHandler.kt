/*
 * Opens the gallery highlights screen from a deep link. handleDeepLink gives up and returns false
 * unless the highlight-collections feature is on and the path contains "gallery/highlights".
 * Otherwise it turns the route id from DeepLinkRouter into a CTA and bundle extras. It builds a
 * page URL from the CTA and optional item key, then starts BottomBarActivity through the base
 * class's startIntent.
 */
package app.gallery.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import apiconfig.FeatureChecker
import app.deeplink3.DeepLinkRouter
import deeplink.DeepLinkHandler
import javax.inject.Provider
import app.feature.BundleFactory
import app.producers.IntentFactory
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper
import com.minonia.pcloud.android.syncdrive.R
import java.io.Serializable

/**
 * Handles conversion from Gallery hightlights link into Gallery highlights page.
 */
class GalleryHighlightsUriHandler(
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val activityLauncher: ActivityLauncher,
    uriHelper: DeepLinkRouter,
    context: Context,
    intentFactory: IntentFactory,
    private val bundleFactory: BundleFactory,
    private val photosAndVideosCapabilityHelper: PhotosAndVideosCapabilityHelper
) : DeepLinkHandler(intentFactory, context, uriHelper) {

    @Suppress("ReturnCount")
    override fun handleDeepLink(uri: Uri?, options: Map<String, Any>): Boolean {
        val url = getPathFromUri(uri)
        // Returning false leaves the link for other handlers. Both the feature check and the
        // substring test must pass before any route matching happens.
        if (!featureManagerProvider.get().isHighlightCollectionsEnabled || !url.contains("gallery/highlights")) {
            return false
        }
        val bundle = bundleFactory.emptyBundle()
        var cta = ""
        var itemKey: String? = null
        // Only route ids 103 (overview) and 114 (single highlight) fill the bundle. Any other
        // value falls to the else branch, which opens the overview CTA with an empty bundle.
        val route = uriHelper.filterRoute(uriHelper.uriMatcher.match(uriHelper.toContentUri(url)))
        when (route) {
            // highlights overview
            103 -> {
                cta = "GALLERY_STORIES"
                bundle.putString("deepLinkUrl", url)
                bundle.putString("adapter_type", "GALLERY")
                bundle.putString("page_title", context.getString(R.string.fragment_params_picture_stories))
            }

            // a single highlight, keyed by the last path segment
            114 -> {
                val adapterType = "TYPE_GALLERY_WITH_SPECIFIC_STORY"
                cta = adapterType
                // Uri.getLastPathSegment returns null when there are no path segments, so itemKey
                // can stay null here too.
                itemKey = DeepLinkRouter.buildContentUri(url).lastPathSegment
                bundle.putBoolean("from_deep_link", true)
                bundle.putString("group_description_item_key", itemKey)
                bundle.putString("adapter_type", adapterType)
            }

            else -> {
                cta = "GALLERY_STORIES"
            }
        }
        val intent = Intent(context, BottomBarActivity::class.java).apply {
            // NEW_TASK allows the start from a non-Activity context. SINGLE_TOP reuses the
            // activity if it is already on top.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // itemKey is non-null only after route 114, so every other route builds the page URL
            // without an item.
            putExtra("extraRoute", photosAndVideosCapabilityHelper.buildPageUrl(cta, itemKey))
            // Only Serializable option values are copied as extras; any other value is silently
            // dropped.
            options.forEach { (paramName, value) ->
                if (value is Serializable) {
                    putExtra(paramName, value)
                }
            }
            // The bundle is applied after the options, so its keys override options with the same
            // name.
            putExtras(bundle)
        }

        startIntent(intent)
        // True tells the caller the link was consumed and the activity launch was requested.
        return true
    }
}
