/*
 * Declares the opt-in contract: synchronous flag queries and clearing calls over local state, plus
 * enroll, withdraw and status retrieval, which report an EnrollmentResponse or a failure through a
 * ResultCallback.
 */
package com.minonia.android.tagging.spm.model

import callback.ResultCallback
import enrollment.EnrollmentResponse

interface TaggingOptInApi {
    fun isEnrolled(): Boolean
    fun isTaggingEnabled(): Boolean
    fun isEnrollmentPending(): Boolean
    fun isWithdrawn(): Boolean
    fun clearOptInState()
    fun isOptedOut(): Boolean
    fun clearSearchCache()
    fun enroll(callback: ResultCallback<EnrollmentResponse>)
    fun clearEnrollment()
    fun withdraw(callback: ResultCallback<EnrollmentResponse>)
    fun isDataSyncRequired(): Boolean
    fun retrieveEnrollmentStatus(callback: ResultCallback<EnrollmentResponse>)
}
