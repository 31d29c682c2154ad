/*
 * Handles deep links whose path starts with gallery/albums/searchresults. When the wireframe's
 * isEnabled is false it opens the tag settings screen. Otherwise it reads the term query parameter
 * and opens search, either through the bottom-bar activity's explore route or through the search
 * intent factory; the explore_tab boolean resource picks which. It returns true once it has
 * started an activity, and false when the path does not match or no term is given.
 */
package app.deeplink.handler

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import app.deeplink3.DeepLinkRouter
import app.search4.DeeplinkSearchCommand
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity
import com.minonia.pcloud.android.syncdrive.R
import deeplink.DeepLinkHandler
import app.producers.IntentFactory
import navigation.ActivityWireframe
import navigation.IntentFactory as SearchIntentFactory
import javax.inject.Inject
import java.util.Objects

/**
 * Handles uris in the format
 * gallery/albums/searchresults?term=searchTerm
 */

class SearchUriHandler @Inject constructor(private val searchManager: ActivityWireframe,
                                           private val resources: Resources,
                                           private val searchIntentFactory: SearchIntentFactory,
                                           intentFactory: IntentFactory,
                                           context: Context,
                                           uriHelper: DeepLinkRouter) : DeepLinkHandler(intentFactory, context, uriHelper) {

    override fun handleUri(uri: Uri?, options: Map<String, Any>): Boolean {
        // Prefix match, so longer paths under this one are handled too.
        if (getPathFromUri(uri).startsWith(SEARCH_RESULTS)) {
            // Checked before the term is read, so with search off the settings screen opens even
            // when no term is present.
            if (!searchManager.isEnabled) {
                startActivityOf(SettingTaggingActivity::class.java)
                return true
            }

            // getQueryParameter returns the decoded value: null when term is absent, and an empty
            // string for "term=", which still goes on to search.
            val queryParam = uri?.getQueryParameter("term")
            if(queryParam != null) {
                val intent: Intent = if(resources.getBoolean(R.bool.explore_tab)) {
                    Objects.requireNonNull(intentFactory)
                    Intent(context, BottomBarActivity::class.java).apply {
                        // NEW_TASK lets the activity start from a non-activity context, and
                        // SINGLE_TOP reuses the instance already on top.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        // The term is encoded again because it is embedded in a route string; for
                        // example "red car" becomes explore?term=red%20car.
                        putExtra("extraRoute", "explore?term=${Uri.encode(queryParam)}")
                    }
                } else {
                    // The raw, decoded term goes into the command, tagged with "home screen" as
                    // its source.
                    searchIntentFactory.newIntentWithSource("home screen", DeeplinkSearchCommand(queryParam))
                }

                startIntent(intent)
                return true
            }
        }
        return false
    }

    companion object {
        private const val SEARCH_RESULTS = "gallery/albums/searchresults"
    }
}
