/*
 * Deep-link handler that routes URIs whose path contains "Seltevex" to the cleanup screen, reached
 * through the more-items deep link. It does this only when the selteVexEnabled feature is on and
 * the device is not a tablet. It returns true only when it has started that intent, and false
 * otherwise.
 */
package cleanup.provider

import android.content.Context
import android.net.Uri
import app.deeplink3.DeepLinkRouter
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.seltevex.SelteVex
import deeplink.DeepLinkHandler
import app.producers.IntentFactory
import javax.inject.Provider

class SelteVexDeepLinkHandler(
    private val featureManagerProvider: Provider<FeatureChecker>,
    selteVex: SelteVex,
    private val activityLauncher: ActivityLauncher,
    private val apiConfigManager: SncConfigManager,
    intentFactory: IntentFactory,
    uriHelper: DeepLinkRouter,
    context: Context
) : DeepLinkHandler(intentFactory, context, uriHelper){

    override fun handleDeepLink(uri: Uri?, options: Map<String, Any>): Boolean {
        // The feature flag is read through the Provider on every call, so a changed flag applies
        // to the next link.
        val path = getPathFromUri(uri)
        // All three must hold: the feature flag is on, the device is not a tablet, and the path
        // contains "Seltevex".
        return if (featureManagerProvider.get().isFeatureEnabled("selteVexEnabled") && apiConfigManager.isTablet.not() &&
            path.contains("Seltevex")) {
             activityLauncher.createIntentForMoreItemDeepLink(context, "home_more_content_cleanup").apply {
                 // The whole path is passed along as the deepLinkUrl extra.
                 putExtra("deepLinkUrl", path)
                 startIntent(this)
             }
            true
        } else {
            activityLauncher.createIntentForAppLaunch(context)
            false
        }
    }
}
