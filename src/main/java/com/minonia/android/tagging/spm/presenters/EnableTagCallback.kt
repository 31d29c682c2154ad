/*
 * Receives the enrolment result when the tagging switch is turned on in settings. Both outcomes
 * dismiss the progress dialog through the presenter. On success it logs the opt-in analytics and
 * refreshes the presenter's opt-in view model. On failure it clears the busy state and shows the
 * opt-out info dialog.
 */
package com.minonia.android.tagging.spm.presenters

import callback.ResultCallback
import com.minonia.pcloud.android.syncdrive.R
import app.dialogs3.ProgressDialogFragment
import enrollment.EnrollmentResponse
import app.tagging.ui.TaggingScreen

class EnableTagCallback(
    private val presenter: TaggingSettingPresenter,
    private val progressDialogFragment: ProgressDialogFragment,
    private val view: TaggingScreen
) : ResultCallback<EnrollmentResponse> {

    override fun onSuccess(response: EnrollmentResponse) {
        presenter.dismissProgress(progressDialogFragment)
        TaggingSettingPresenter.getAnalyticsService(presenter).logEvent(R.string.event_tag_mgt, mapOf("TagMgt" to "on"))
        TaggingSettingPresenter.getAnalyticsService(presenter).trackEvent("Tag/Search - Opt-In", "Accepted")
        presenter.updateOptInViewModel()
    }

    override fun onFailure(t: Throwable) {
        view.setFragmentBusy(false)
        presenter.dismissProgress(progressDialogFragment)
        view.showOptOutInfoDialog()
    }
}
