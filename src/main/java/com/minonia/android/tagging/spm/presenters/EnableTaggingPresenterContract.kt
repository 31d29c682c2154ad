/*
 * Lets the enrolment activity attach itself to the presenter that drives it.
 */
package com.minonia.android.tagging.spm.presenters

import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity

interface EnableTaggingPresenterContract {

    fun attachView(activity: EnableTaggingActivity)
}
