/*
 * Opens search from a gallery section. It reports a search-entry analytics event tagged with its
 * source, then starts either the tagging settings screen or the search screen.
 */
package com.minonia.android.search.glue

import android.content.Context
import android.content.Intent
import app.analytics5.AnalyticsService
import apiconfig.FeatureChecker
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity
import com.minonia.pcloud.android.syncdrive.R
import gallery.section.SectionNotifier
import navigation.IntentFactory

class SearchEntryLauncher(private val searchIntentFactory: IntentFactory,
                          private val analyticsService: AnalyticsService,
                          private val featureManagerProvider: javax.inject.Provider<FeatureChecker>) : SectionNotifier {

    override fun showNotice(context: Context, source: String, skipOptIn: Boolean) {
        // The settings screen opens only when decoupled tagging is off and opt-in is not skipped;
        // otherwise the search intent factory builds the intent. NEW_TASK is added so the start
        // also works from a context that is not an activity.
        analyticsService.report(R.string.event_search_entry, mapOf("Source" to source))
        ((if (!featureManagerProvider.get().isDecoupledTaggingEnabled && !skipOptIn) Intent(context, SettingTaggingActivity::class.java)
        else searchIntentFactory.newIntent(source)))?.also { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    /**
     * Nothing is kept from showNotice, so dismissing does nothing.
     */
    override fun dismissNotice() {}
}
