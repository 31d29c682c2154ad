/*
 * Decides whether tagging-based search is granted, supported, enabled or ready. It does this by
 * combining feature flags with the opt-in manager's eligibility, enrollment and decline state, and
 * it also opens the tagging settings screen. Every check asks the feature checker provider at call
 * time. reset and checkMostUsedTags refresh the most-used tags only when decoupled tagging is on
 * or the user is enrolled.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.content.Context
import android.content.Intent
import apiconfig.FeatureChecker
import app.factory.TaggingOptIn
import com.minonia.android.search.ui.manager.MostUsedTagsHandler
import navigation.ActivityWireframe
import app.activity2.ActivityIntentHandler

class SearchManagerImpl(private val optInManager: TaggingOptIn,
                        private val featureManagerProvider: javax.inject.Provider<FeatureChecker>,
                        private val mostUsedTagsHandler: MostUsedTagsHandler) : ActivityWireframe, ActivityIntentHandler {

    override fun launch(activity: Activity?) {
        // A null activity makes launch do nothing.
        if (activity == null) return

        val intent = createIntent(activity)
        // This replaces any flags the settings intent carried with CLEAR_TOP alone, and the result
        // comes back under request code 18.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivityForResult(intent, 18)
    }

    /**
     * This needs the unifiedSearch flag on top of isSupported's checks, and the tagging flag ends
     * up checked twice through isEligible.
     */
    override val isGranted: Boolean get() {
        val featureManager = featureManagerProvider.get()
        return featureManager.isFeatureEnabled("unifiedSearch") &&
                featureManager.isTaggingEnabled() &&
                isEligible()
    }

    override fun reset() {
        if ((featureManagerProvider.get()).isDecoupledTaggingEnabled || isEnabled) {
            mostUsedTagsHandler.requestUpdate()
        }
    }

    override fun isSupported() = (featureManagerProvider.get()).isTaggingEnabled() && isEligible()


    /**
     * Unlike isSupported, this requires enrollment and not just eligibility.
     */
    override val isEnabled get() = (featureManagerProvider.get()).isTaggingEnabled() && optInManager.isEnrolled()

    /**
     * This is true only under decoupled tagging for a user who has declined opt-in.
     */
    override val isReady: Boolean get() = (featureManagerProvider.get()).isDecoupledTaggingEnabled && optInManager.hasDeclined()

    override fun isAvailable() = true

    fun isEligible() = (featureManagerProvider.get()).isTaggingEnabled() && optInManager.isEligible()

    /**
     * Search (tag management) is available where tagging is supported for this user.
     */
    override val isAvailable2: Boolean get() = isSupported()

    /**
     * The gallery pager asks for this on each start: the same refresh as reset.
     */
    override fun checkMostUsedTags() = reset()

    /**
     * The search manager keeps no session of its own, so there is nothing to open or close around
     * the caller's work.
     */
    override fun begin() {}

    override fun end() {}

    /**
     * A null context throws at the !! before the opt-in manager is called.
     */
    override fun createIntent(context: Context?): Intent = optInManager.createSettingsIntent(context!!)

    override fun requestPermission(activity: Activity, callback: () -> Unit) {
        // With tagging off, no popup is shown and the callback never runs.
        if ((featureManagerProvider.get()).isTaggingEnabled()) {
            // The Kotlin lambda is wrapped in an explicit Function0 that only forwards to
            // callback.
            optInManager.showOptInPopup(activity, object : kotlin.jvm.functions.Function0<Unit> {
                override fun invoke() = callback()
            })
        }
    }
}
