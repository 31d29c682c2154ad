/*
 * Deep link handler that opens UiPreferencesActivity when the Uri's path equals
 * settings/ui_preferences, and then returns true. Any other path returns false and starts nothing.
 * The options map is not used.
 */
package app.service

import android.content.Context
import android.net.Uri
import app.deeplink3.DeepLinkRouter
import com.minonia.android.features.settings.uipreferences.UiPreferencesActivity
import deeplink.DeepLinkHandler
import app.producers.IntentFactory

class UiPreferencesUriHandler(
        intentFactory: IntentFactory,
        context: Context,
        uriHelper: DeepLinkRouter
) : DeepLinkHandler(intentFactory, context, uriHelper) {

    override fun handleUri(uri: Uri?, options: Map<String, *>): Boolean {
        if ("settings/ui_preferences" == getPathFromUri(uri)) {
            startActivityOf(UiPreferencesActivity::class.java)
            return true
        }
        return false
    }

}
