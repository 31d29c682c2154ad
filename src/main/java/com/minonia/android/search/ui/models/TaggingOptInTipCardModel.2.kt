package com.minonia.android.search.ui.models

import app.analytics5.AnalyticsService
import com.minonia.android.search.ui.viewmodels.TaggingOptInTipCardCallbacks
import com.minonia.android.util.Logger
import app.search2.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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

    var isEnrollRequested = false
    var isEnrolling = false
    var isTipShown = false
    private var viewModelUxUpdate: TaggingOptInTipCardCallbacks? = null

    private val scope: CoroutineScope = androidx.compose.foundation.h.d(contextPool.getDefaultDispatcher())

    /**
     * Seeded from the stored flag, so shouldShowOptInTip can answer before
     * retrieveEnrollmentStatus completes.
     */
    init {
        isEnrollRequested = optInRepository.isEnrolled()
        log.d("l", "readPref $isEnrollRequested")
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * True when enrolment was requested, or when re-enrolment is not allowed.
     */
    fun shouldShowOptInTip(): Boolean {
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
        scope.launch(contextPool.getDefaultDispatcher()) {
            // The remote status overwrites the local flag and is persisted, so the next instance
            // starts from it.
            isEnrollRequested = serviceProfileManagerService.isEnrolled()
            optInRepository.setEnrolled(isEnrollRequested)
            // Runs on the default dispatcher, not the main thread.
            viewModelUxUpdate?.onUxUpdate()
        }
    }

    fun enroll() {
        scope.launch(contextPool.getDefaultDispatcher()) {
            // True only while enroll() is pending, and reset before onUxUpdate so the callback
            // sees the final state.
            isEnrolling = true
            isEnrollRequested = serviceProfileManagerService.enroll()
            optInRepository.setEnrolled(isEnrollRequested)
            isEnrolling = false
            viewModelUxUpdate?.onUxUpdate()
        }
    }
}
