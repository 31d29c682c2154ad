/*
 * Handles deep links whose path contains the people album fragment, ignoring case, by starting
 * BottomBarActivity. When the ActivityWireframe is enabled, the extras name the people sub-screen
 * route; otherwise both extras are "home". Any matching link returns true either way, so a link is
 * claimed even when it only leads home.
 */
package com.minonia.android.features.uxrefreshia.lorsavex

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper
import com.minonia.android.util.Logger
import deeplink.DeepLinkHandler
import app.producers.IntentFactory
import app.deeplink3.DeepLinkRouter
import navigation.ActivityWireframe

class PeopleDeepLinkHandler(
        private val log: Logger,
        intentFactory: IntentFactory,
        context: Context,
        uriHelper: DeepLinkRouter,
        photosAndVideosCapabilityHelper: PhotosAndVideosCapabilityHelper,
        private val searchManager: ActivityWireframe
) : DeepLinkHandler(intentFactory, context, uriHelper) {

    /**
     * Built once at construction, so the route does not follow later changes in the helper.
     */
    private val peopleRoute = photosAndVideosCapabilityHelper.buildPageUrl("sub_screen_people", null)

    override fun handleDeepLink(uri: Uri, options: Map<String, Any?>): Boolean {
        val debugging = "${DEEPLINK_URL}:${peopleRoute}"
        val path = getPathFromUri(uri)
        log.d(TAG, "process($path, $options) for $debugging")
        if (path.contains(DEEPLINK_URL, true)) {
            val intent = Intent(context, BottomBarActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Checked on each link, not at construction, so toggling it takes effect without a
                // new handler.
                if (searchManager.isEnabled) {
                    putExtra("extraRoute", peopleRoute)
                    putExtra("deepLinkUrl", DEEPLINK_URL)
                } else {
                    putExtra("extraRoute", "home")
                    putExtra("deepLinkUrl", "home")
                }
            }

            startIntent(intent)

            log.d(TAG, "process() true for $debugging")

            return true
        }
        // Paths without the fragment are left for other handlers.
        log.d(TAG, "process() false for $debugging")

        return false
    }

    companion object {
        private const val TAG = "k"
        private const val DEEPLINK_URL = "gallery/albums/people"
    }
}
