/*
 * Drives the enrolment opt-in screen through the accept, decline and description actions. The
 * activity registers itself through attachView, and the presenter reaches it only through a soft
 * reference. Accepting shows a progress dialog and passes the enrolment request to the model with
 * an AcceptEnrollmentCallback. That callback reaches back through getActivityRef to finish the
 * activity or to show an error. attachView must run first; until then, steps that touch the view
 * do nothing.
 */
package com.minonia.android.tagging.spm.presenters

import app.analytics5.AnalyticsService
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics
import com.minonia.android.tagging.spm.model.EnrollmentStatus
import com.minonia.android.tagging.spm.model.TaggingOptInApi
import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity
import com.minonia.android.tagging.spm.ui.fragments.OptInCallback
import com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment
import com.minonia.pcloud.android.syncdrive.R
import app.dialogs3.ProgressDialogFragment
import java.lang.ref.SoftReference

class EnableTaggingPresenter(
    private val model: TaggingOptInApi,
    private val analyticsService: AnalyticsService,
    private val enrolmentAnalytics: EnrollmentAnalytics
) : EnableTaggingPresenterContract {

    /**
     * Held softly so the presenter does not keep the activity alive; get() may return null once
     * the activity is reclaimed, and every use handles that case.
     */
    private var activityRef: SoftReference<EnableTaggingActivity>? = null

    fun acceptEnrollment() {
        // Without a live activity there is nowhere to show progress, so neither the request nor
        // the ACCEPTED event is sent.
        val view = activityRef?.get() ?: return
        val progressDialogFragment = ProgressDialogFragment()
        progressDialogFragment.show(view.getSupportFragmentManager(), "main.progress")
        model.enroll(AcceptEnrollmentCallback(progressDialogFragment, this))
        // Logged as soon as the request is handed to the model, without waiting for its result.
        enrolmentAnalytics.logEnrollmentStatus(EnrollmentStatus.ACCEPTED)
    }

    /**
     * Starts the enrolment (see acceptEnrollment); the callback is told once the request is sent.
     */
    fun enableTagging(callback: OptInCallback) {
        acceptEnrollment()
        callback.optInActionEnd()
    }

    fun declineEnrollment() {
        // Enrolment is cleared and DECLINED is logged even when the activity is already gone.
        model.clearEnrollment()
        val taggingView = activityRef?.get()
        taggingView?.finish()
        enrolmentAnalytics.logEnrollmentStatus(EnrollmentStatus.DECLINED)
    }

    fun showTaggingDescription() {
        val view = activityRef?.get()

        if (view != null) {
            view.getSupportActionBar()?.show()
            view.getSupportActionBar()?.setDisplayShowTitleEnabled(true)
            view.getSupportActionBar()?.setTitle(view.getString(R.string.tagging_spm_tagging_description_title))

            val transaction = view.getSupportFragmentManager().beginTransaction()
            transaction.replace(R.id.fragment_container, TaggingDescriptionFragment(), "main.fragment")
            // The back-stack entry lets Back return from the description to the previous fragment.
            transaction.addToBackStack(null)
            transaction.commit()
        }

        // Logged whether or not the activity was still reachable.
        analyticsService.logEvent(R.string.event_opt_in_more_info_view, null)
    }

    override fun attachView(activity: EnableTaggingActivity) {
        this.activityRef = SoftReference(activity)
    }

    /**
     * Read by AcceptEnrollmentCallback to reach the activity when the enrolment request completes.
     */
    fun getActivityRef(): SoftReference<EnableTaggingActivity>? = activityRef

    fun refreshView() {
        activityRef?.get()?.showDescriptionErrorDialog()
    }
}
