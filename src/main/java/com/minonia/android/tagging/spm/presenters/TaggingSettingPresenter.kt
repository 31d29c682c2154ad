/*
 * Backs the tagging settings switch. It checks connectivity, sends enrolment or withdrawal
 * requests to TaggingOptInApi, and mirrors the model's enrolment state into the screen and an
 * optional OptInViewModel. attachView must run before the other calls; without an attached, live
 * screen they return early or skip the view. free drops both references. Each request shows a
 * progress dialog that its result callback dismisses through dismissProgress before refreshing the
 * switches or the view model.
 */
package com.minonia.android.tagging.spm.presenters

import app.analytics5.AnalyticsService
import android.content.Context
import android.net.ConnectivityManager
import callback.ResultCallback
import com.minonia.android.tagging.api.TaggingProvider
import com.minonia.android.tagging.spm.model.OptInViewModel
import com.minonia.android.tagging.spm.model.TaggingOptInApi
import com.minonia.pcloud.android.syncdrive.R
import app.dialogs3.ProgressDialogFragment
import java.lang.ref.SoftReference
import enrollment.EnrollmentResponse
import app.tagging.ui.TaggingScreen

class TaggingSettingPresenter(
    private val model: TaggingOptInApi,
    private val analyticsService: AnalyticsService,
    private val taggingProvider: TaggingProvider
) : TaggingSettingPresenterContract {

    /**
     * Held softly so the presenter does not keep the screen alive; each use reads get() and
     * handles null.
     */
    private var view: SoftReference<TaggingScreen>? = null
    private var optInViewModel: OptInViewModel? = null

    override fun onMoreInfoClick() {
        view?.get()?.openDescription()
        analyticsService.logEvent(R.string.event_tag_settings_more_info_view, null)
    }

    override fun attachView(activity: TaggingScreen, optInViewModel: OptInViewModel?) {
        this.view = SoftReference(activity)
        this.optInViewModel = optInViewModel
    }

    override fun onTagSwitchChanged(enabled: Boolean) {
        val taggingView = view?.get() ?: return
        val networkAvailable = isNetworkAvailable(taggingView.context)

        // When offline, no request is sent. Turning on calls setFragmentBusy(false) and shows the
        // opt-out info dialog, while turning off calls setFragmentBusy(true) and shows the opt-out
        // error dialog.
        if (!networkAvailable) {
            taggingView.setFragmentBusy(!enabled)
            if (enabled) {
                taggingView.showOptOutInfoDialog()
            } else {
                taggingView.showOptOutErrorDialog()
            }
        } else {
            if (enabled) {
                // The progress dialog is passed into EnableTagCallback, which dismisses it and
                // updates the view model when enrolment returns.
                view?.get()?.let { currentView ->
                    val progressDialogFragment = currentView.showProgress()
                    model.enroll(EnableTagCallback(this, progressDialogFragment, currentView))
                }
            } else {
                // Opt-out only goes ahead once the user confirms it
                taggingView.showOptOutDialog {
                    if (it) {
                        disableTagging()
                    } else {
                        // Cancelling the confirmation calls setFragmentBusy(true) and sends no
                        // withdrawal.
                        taggingView.setFragmentBusy(true)
                    }
                }
            }
        }
    }

    /**
     * After this, every call that reads the screen or view model returns early. Callbacks already
     * in flight from disableTagging and EnableTagCallback still hold the screen they captured.
     */
    override fun free() {
        this.view = null
        this.optInViewModel = null
    }

    /**
     * Sets the switch from model state. Offline disables it, and a pending enrolment leaves it
     * enabled and busy. Otherwise busy is cleared and enabled follows isEnrolled, so an enrolled
     * user gets an enabled switch and anyone else a disabled one.
     */
    override fun refreshSwitches() {
        val taggingView = view?.get() ?: return
        if (!isNetworkAvailable(taggingView.context)) {
            taggingView.setFragmentEnabled(false)
        } else {
            val enrollmentPending = model.isEnrollmentPending()
            if (enrollmentPending) {
                taggingView.setFragmentEnabled(true)
                taggingView.setFragmentBusy(true)
            } else {
                val enrollmentComplete = model.isEnrolled()
                taggingView.setFragmentBusy(false)
                taggingView.setFragmentEnabled(enrollmentComplete)
            }
        }
    }

    override fun refreshOptInStatus() {
        val taggingView = view?.get() ?: return
        // When offline, no status request is made and no progress is shown.
        if (!isNetworkAvailable(taggingView.context)) {
            return
        }

        val progressDialogFragment = taggingView.showProgress()

        model.retrieveEnrollmentStatus(object : ResultCallback<EnrollmentResponse> {

            override fun onSuccess(response: EnrollmentResponse) {
                dismissProgress(progressDialogFragment)
                // Switches and view model are refreshed only after a successful status fetch; on
                // failure only the dialog is dismissed.
                refreshSwitches()
                updateOptInViewModel()
            }

            override fun onFailure(t: Throwable) {
                dismissProgress(progressDialogFragment)
            }
        })
    }

    /**
     * Returns false when the service is not a ConnectivityManager or there is no active network.
     * Returns true for an active network that is connected or still connecting.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val networkInfo =
            (
                context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as? ConnectivityManager
                )?.activeNetworkInfo
        val isConnectedForIpV4 = (networkInfo?.isConnectedOrConnecting == true)
        return isConnectedForIpV4
    }

    fun updateOptInViewModel() {
        // Does nothing without a view model. Otherwise it copies pending into the enrolled state,
        // isEnrolled into the eligible state and isWithdrawn into the label-enabled state.
        val model = optInViewModel ?: return
        model.setEnrolledState(this.model.isEnrollmentPending())
        model.setEligibleState((this.model.isEnrolled()))
        model.setLabelEnabledState((this.model.isWithdrawn()))
    }

    fun disableTagging() {
        // The screen is captured here, so both callbacks use it even if free clears the reference
        // later.
        val taggingView = view?.get() ?: return
        val progressDialogFragment = taggingView.showProgress()
        model.withdraw(object : ResultCallback<EnrollmentResponse> {
            override fun onSuccess(response: EnrollmentResponse) {
                dismissProgress(progressDialogFragment)
                // On success, the search and provider caches are cleared before the switch is
                // disabled and the opt-out analytics are logged.
                clearTaggingCache(this@TaggingSettingPresenter)
                taggingView.setFragmentEnabled(false)
                analyticsService.logEvent(R.string.event_tag_mgt, mapOf("TagMgt" to "off"))
                analyticsService.trackEvent("Tag/Search - Opt-In", "Declined")
                updateOptInViewModel()
            }

            override fun onFailure(t: Throwable) {
                // On failure, setFragmentBusy(true) is called, as when the user cancels the
                // confirmation, and the opt-out error dialog is shown.
                taggingView.setFragmentBusy(true)
                dismissProgress(progressDialogFragment)
                taggingView.showOptOutErrorDialog()
            }
        })
    }

    fun dismissProgress(progress: ProgressDialogFragment) {
        // Any exception from dismiss is swallowed, so the steps after it in each callback still
        // run.
        try {
            progress.dismiss()
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Private, and called from the withdraw callback through the outer instance.
         */
        private fun clearTaggingCache(presenter: TaggingSettingPresenter) {
            presenter.model.clearSearchCache()
            presenter.taggingProvider.resetCache()
        }

        /**
         * Gives EnableTagCallback access to the presenter's private analytics service.
         */
        fun getAnalyticsService(presenter: TaggingSettingPresenter): AnalyticsService {
            return presenter.analyticsService
        }
    }
}
