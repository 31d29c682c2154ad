/*
 * Handles deep links whose path starts with settings/tag_management, but only while the wireframe
 * reports isAvailable2; otherwise it returns false without reading the path. On a match it opens
 * the refreshed settings screen through ActivityLauncher when the settings_ux_refresh feature is
 * on, or else the tag settings activity, and returns true either way.
 */
package app.deeplink.handler

import android.content.Context
import android.net.Uri
import app.deeplink3.DeepLinkRouter
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity
import apiconfig.FeatureChecker
import deeplink.DeepLinkHandler
import app.producers.IntentFactory
import navigation.ActivityWireframe
import javax.inject.Inject

class SettingsTagUriHandler @Inject constructor(private val searchManager: ActivityWireframe,
                                                intentFactory: IntentFactory,
                                                context:Context,
                                                uriHelper: DeepLinkRouter,
                                                private val activityLauncher: ActivityLauncher,
                                                private val featureManager: FeatureChecker)
    : DeepLinkHandler(intentFactory, context, uriHelper) {

    override fun handleUri(uri: Uri?, options: Map<String, Any>): Boolean {
        if (searchManager.isAvailable2) {
            val path = getPathFromUri(uri)
            // Prefix match; the intent is built from the constant path, not the incoming one, so
            // extra segments or a query in the link are dropped.
            if (path.startsWith(SETTINGS_TAG_MANAGER_PATH)) {
                if (featureManager.isFeatureEnabled("settings_ux_refresh")) {
                    startIntent(activityLauncher.createIntentForSettings(context, SETTINGS_TAG_MANAGER_PATH))
                } else {
                    startActivityOf(SettingTaggingActivity::class.java)
                }
                return true
            }
        }
        return false
    }

    companion object {
        private const val SETTINGS_TAG_MANAGER_PATH = "settings/tag_management"
    }

}
