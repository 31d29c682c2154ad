/*
 * Holds a user's tagging opt-in state for a tip card, seeded from the local store at construction
 * and then updated by network calls. retrieveEnrollmentStatus and enroll each launch a coroutine
 * that calls the remote client with the session's headers and user id. Each copies the returned
 * enrolment flag into isEnrollRequested and saves the response through the store. Set the
 * callbacks with setViewModelUxUpdate before these calls, or the results are stored but the UI is
 * not told.
 */
package com.minonia.android.search.ui.models

import app.analytics5.AnalyticsService
import com.minonia.android.search.ui.viewmodels.TaggingOptInTipCardCallbacks
import com.minonia.android.util.Logger
import app.search2.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException
import app.session5.UserSession
import app.storage.provider.TaggingApiClient
import app.storage.provider.TaggingStore

class OptInTipCardModel(
    val log: Logger,
    private val searchSpmConfigurations: UserSession,
    private val serviceProfileManagerService: TaggingApiClient,
    private val contextPool: DispatcherProvider,
    private val optInRepository: TaggingStore,
    private val analyticsService: AnalyticsService
) {

    /**
     * Loaded from the store at construction, then overwritten by each successful remote response
     * from either call.
     */
    var isEnrollRequested = false
    var isEnrolling = false
    var isTipShown = false
    /**
     * Null until setViewModelUxUpdate is called; while null, both network calls still run and save
     * but notify nobody.
     */
    private var viewModelUxUpdate: TaggingOptInTipCardCallbacks? = null

    /**
     * Every launch in this class goes through this scope and also passes the default dispatcher
     * explicitly.
     */
    private val scope: CoroutineScope = androidx.compose.foundation.h.d(contextPool.defaultDispatcher)

    init {
        isEnrollRequested = optInRepository.isEnrolled()
        log.d("l", "readPref $isEnrollRequested")
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun shouldShowOptInTip(): Boolean {
        // True when the local flag says enrolled or the store says re-enrolment is not possible;
        // false only for a user who is not enrolled and can re-enroll.
        return isEnrollRequested || !optInRepository.canReenroll()
    }

    /**
     * The opt-in tip card is offered only to users who are eligible for tagging.
     */
    fun isTaggingOptInEnabled(): Boolean {
        return optInRepository.isEligible()
    }

    fun setViewModelUxUpdate(viewModelUxUpdate: TaggingOptInTipCardCallbacks) {
        this.viewModelUxUpdate = viewModelUxUpdate
    }

    fun retrieveEnrollmentStatus() {
        scope.launch(contextPool.defaultDispatcher) {
            // The remote status overwrites the local flag and is persisted, so the next instance
            // starts from it. A failed call keeps the local flag.
            try {
                // A response with no body leaves both the flag and the store unchanged; only
                // IOException is caught here.
                serviceProfileManagerService.fetchStatus(searchSpmConfigurations.getHeaders(), searchSpmConfigurations.getUserUid()).body()?.let {
                    isEnrollRequested = it.isEnrolled
                    optInRepository.saveStatus(it)
                }
            } catch (exception: IOException) {
                log.e("l", " failure : $exception")
            }
            // Reached after success, an empty body or an IOException alike, so the card is
            // refreshed whatever the outcome.
            viewModelUxUpdate?.updateTipCard()
        }
    }

    fun enroll() {
        scope.launch(contextPool.defaultDispatcher) {
            // True only while enroll() is pending, and reset before the callback so the callback
            // sees the final state.
            isEnrolling = true
            try {
                serviceProfileManagerService.submitStatus(searchSpmConfigurations.getHeaders(), searchSpmConfigurations.getUserUid()).body()?.let {
                    isEnrollRequested = it.isEnrolled
                    optInRepository.saveStatus(it)
                }
            } catch (exception: IOException) {
                log.e("l", "enrolled failed : $exception")
            }
            isEnrolling = false
            // A confirmed enrolment turns tagging on; a refusal, empty body or failed call only
            // refreshes the card.
            viewModelUxUpdate?.let { if (isEnrollRequested) it.enableTagging() else it.updateTipCard() }
        }
    }
}
