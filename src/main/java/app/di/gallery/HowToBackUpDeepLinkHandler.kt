/*
 * Handles deep links whose extracted path contains "settings/how_to_back_up" by starting
 * HowToBackUpActivity and reporting the link as handled.
 */
package app.di.gallery

import android.content.Context
import android.net.Uri
import com.minonia.android.features.settings.backup.HowToBackUpActivity
import deeplink.DeepLinkHandler
import app.producers.IntentFactory
import app.deeplink3.DeepLinkRouter

class HowToBackUpDeepLinkHandler(
    intentFactory: IntentFactory,
    context: Context,
    uriHelper: DeepLinkRouter
) : DeepLinkHandler(intentFactory, context, uriHelper) {

    /**
     * Matching uses contains, so the fragment may appear anywhere in the path. Every other path
     * returns false, and the options map is not read.
     */
    override fun handleUri(uri: Uri, options: Map<String, Any>): Boolean = with(getPathFromUri(uri)) {
        when {
            contains("settings/how_to_back_up") -> {
                startActivityOf(HowToBackUpActivity::class.java)
                true
            }
            else -> false
        }
    }
}
