/*
 * Handles the result of the enrolment request started by EnableTaggingPresenter. Both outcomes
 * dismiss the progress dialog; failure then shows the opt-in error dialog and success finishes the
 * activity, if it is still reachable.
 */
package com.minonia.android.tagging.spm.presenters

import callback.ResultCallback
import app.dialogs3.ProgressDialogFragment
import enrollment.EnrollmentResponse

class AcceptEnrollmentCallback(
    val progressDialog: ProgressDialogFragment,
    val presenter: EnableTaggingPresenter
) : ResultCallback<EnrollmentResponse> {

    override fun onFailure(t: Throwable) {
        progressDialog.dismiss()
        presenter.getActivityRef()?.get()?.showOptInErrorDialog()
    }

    override fun onSuccess(response: EnrollmentResponse) {
        progressDialog.dismiss()
        presenter.getActivityRef()?.get()?.finish()
    }
}
