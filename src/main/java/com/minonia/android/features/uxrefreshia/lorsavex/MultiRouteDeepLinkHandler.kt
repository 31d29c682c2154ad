/*
 * Turns deep links into a BottomBarActivity route. handleDeepLink tests the URI path against each
 * configured URL fragment, ignoring case. On the first match it starts the activity with the route
 * and the matched fragment as extras. AutoFactory generates a factory that supplies the @Provided
 * dependencies, so callers pass only the route and fragments. With no fragments, or none found in
 * the path, it returns false.
 */
package com.minonia.android.features.uxrefreshia.lorsavex

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import deeplink.DeepLinkHandler
import app.producers.IntentFactory
import app.deeplink3.DeepLinkRouter

@AutoFactory
class MultiRouteDeepLinkHandler(
        @Provided private val log: Logger,
        @Provided
        intentFactory: IntentFactory,
        @Provided
        context: Context,
        @Provided
        uriHelper: DeepLinkRouter,
        private val navigationRoute: String,
        private vararg val deepLinkUrls: String): DeepLinkHandler(intentFactory, context, uriHelper) {

    override fun handleDeepLink(uri: Uri, options: Map<String, Any?>): Boolean {
        val debugging = "${deepLinkUrls.contentToString()}:$navigationRoute"
        val path = getPathFromUri(uri)
        log.d(TAG, "process($path, $options) for $debugging")
        // Order matters: the first contained fragment wins, so with ("photos", "photos/albums")
        // the path "app/photos/albums" is sent as "photos".
        deepLinkUrls.forEach { deepLinkUrl ->
            if (path.contains(deepLinkUrl, true)) {

                val intent = Intent(context, BottomBarActivity::class.java).apply {
                    // NEW_TASK lets the start work from a Context that is not an activity;
                    // SINGLE_TOP reuses an instance already on top instead of stacking another.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("extraRoute", navigationRoute)
                    putExtra("deepLinkUrl", deepLinkUrl)
                }

                startIntent(intent)

                log.d(TAG, "process() true for $debugging")

                return true
            }
        }

        log.d(TAG, "process() false for $debugging")

        return false
    }

    companion object {
        private const val TAG = "h"
    }

}
