/*
 * Contract for local tagging state: status flags, decline and enroll marks, storing a server
 * status, clearing, and the re-enrollment check.
 */
package app.storage.provider

import enrollment.EnrollmentResponse

interface TaggingStore {

    fun isEnrolled(): Boolean

    fun declineTagging()

    fun isEligible(): Boolean

    fun isLabelEnabled(): Boolean

    fun saveStatus(status: EnrollmentResponse)

    fun clear()

    fun canReenroll() : Boolean

    fun isDeclined() : Boolean

    fun enroll()
}
